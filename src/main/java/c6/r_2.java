package c6;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zennevan.hairtrimmer.R;

public class r_2 extends m_2 {
    public final TextWatcher d = new TextWatcher() {
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            // Keeps c checked exactly when the password transformation is off.
            r_2.this.c.setChecked(!r_2.e(r_2.this));
        }

        public void afterTextChanged(Editable s) {
        }
    };

    public final TextInputLayout.OnEditTextAttachedListener e = new TextInputLayout.OnEditTextAttachedListener() {
        public void onEditTextAttached(TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            textInputLayout.setEndIconVisible(true);
            textInputLayout.setEndIconCheckable(true);
            r_2.this.c.setChecked(!r_2.e(r_2.this));
            // Removing first keeps a single watcher attached however often this runs.
            editText.removeTextChangedListener(r_2.this.d);
            editText.addTextChangedListener(r_2.this.d);
        }
    };
    public final TextInputLayout.OnEndIconChangedListener f_4 = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
            EditText editText = textInputLayout.getEditText();
            // Leaving mode 1 re-masks the text and detaches the watcher.
            if (editText != null && previousIcon == 1) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.removeTextChangedListener(r_2.this.d);
            }
        }
    };

    public r_2(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void a() {
        a_4.setEndIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(b, R.drawable.design_password_eye));
        a_4.setEndIconContentDescription(a_4.getResources().getText(R.string.password_toggle_content_description));
        a_4.setEndIconOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditText editText = r_2.this.a_4.getEditText();
                if (editText == null) {
                    return;
                }
                // The cursor is kept across the switch; a negative selection end is not restored.
                int lastSelection = editText.getSelectionEnd();
                // Toggles: a masked field is unmasked, anything else is masked.
                if (r_2.e(r_2.this)) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                if (lastSelection >= 0) {
                    editText.setSelection(lastSelection);
                }
            }
        });
        a_4.addOnEditTextAttachedListener(e);
        a_4.addOnEndIconChangedListener(f_4);
        EditText editText = a_4.getEditText();
        if (editText != null) {
            int inputType = editText.getInputType();
            // Compared against the whole input type, so a value with other bits added, such as 128
            // | 1 = 129, is not masked here.
            if (inputType == 16 || inputType == 128 || inputType == 144 || inputType == 224) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    /**
     * False when there is no edit text.
     */
    public static boolean e(r_2 delegate) {
        EditText editText = delegate.a_4.getEditText();
        return editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
