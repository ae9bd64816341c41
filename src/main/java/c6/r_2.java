/*
 * Turns the layout's end icon into a show/hide toggle for password text. a() installs the eye
 * drawable, its description and a click listener that switches the transformation on or off. It
 * then registers two layout listeners and masks an already attached field whose input type is a
 * password variation. The edit-text listener makes the icon visible and checkable and attaches
 * textWatcher. The watcher keeps the checked state opposite to masking. The end-icon listener
 * re-masks the text and drops the watcher when the toggle is replaced. hasPasswordTransformation
 * is the one test shared by the watcher, the attach listener and the click listener.
 */
package c6;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zennevan.hairtrimmer.R;

public class r_2 extends EndIconDelegate {
    public final TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        // Runs before each edit, so the checked state is re-synced whenever the text changes.
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            // Keeps the end icon checked exactly when the password transformation is off.
            r_2.this.endIconView.setChecked(!r_2.hasPasswordTransformation(r_2.this));
        }

        public void afterTextChanged(Editable s) {
        }
    };

    public final TextInputLayout.OnEditTextAttachedListener onEditTextAttachedListener = new TextInputLayout.OnEditTextAttachedListener() {
        public void onEditTextAttached(TextInputLayout textInputLayout) {
            EditText editText = textInputLayout.getEditText();
            textInputLayout.setEndIconVisible(true);
            textInputLayout.setEndIconCheckable(true);
            r_2.this.endIconView.setChecked(!r_2.hasPasswordTransformation(r_2.this));
            // Removing the watcher before adding it means repeated attach calls still leave
            // exactly one registration.
            editText.removeTextChangedListener(r_2.this.textWatcher);
            editText.addTextChangedListener(r_2.this.textWatcher);
        }
    };
    public final TextInputLayout.OnEndIconChangedListener onEndIconChangedListener = new TextInputLayout.OnEndIconChangedListener() {
        @Override
        public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
            EditText editText = textInputLayout.getEditText();
            // Leaving the password toggle re-masks the text and detaches the watcher.
            if (editText != null && previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editText.removeTextChangedListener(r_2.this.textWatcher);
            }
        }
    };

    public r_2(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void a() {
        textInputLayout.setEndIconDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.design_password_eye));
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.string.password_toggle_content_description));
        textInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                EditText editText = r_2.this.textInputLayout.getEditText();
                if (editText == null) {
                    return;
                }
                // The cursor position is saved because changing the transformation method can move
                // it. getSelectionEnd gives -1 when there is no selection, which is why the
                // restore below checks for a non-negative value.
                int lastSelection = editText.getSelectionEnd();
                if (r_2.hasPasswordTransformation(r_2.this)) {
                    editText.setTransformationMethod(null);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                if (lastSelection >= 0) {
                    editText.setSelection(lastSelection);
                }
            }
        });
        // Both listeners are registered on every a() call and are removed nowhere in this class.
        textInputLayout.addOnEditTextAttachedListener(onEditTextAttachedListener);
        textInputLayout.addOnEndIconChangedListener(onEndIconChangedListener);
        EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            int inputType = editText.getInputType();
            // Only an input type equal to one of these four variation constants leads to masking
            // here. Otherwise the text keeps its current transformation until the icon is clicked.
            if (inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    || inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    || inputType == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    public static boolean hasPasswordTransformation(r_2 delegate) {
        EditText editText = delegate.textInputLayout.getEditText();
        // A missing edit text counts as unmasked, so the icon would then be shown checked.
        return editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
