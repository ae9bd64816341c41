package c6;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zennevan.hairtrimmer.R;

/**
 * Base of an end icon mode: a() sets the mode up on the layout a_4.
 */
public abstract class m_2 {
    public final TextInputLayout a_4;
    public final Context b;
    public final CheckableImageButton c;

    public m_2(TextInputLayout textInputLayout) {
        a_4 = textInputLayout;
        b = textInputLayout.getContext();
        // The layout's end icon view.
        c = textInputLayout.findViewById(R.id.text_input_end_icon);
    }

    public abstract void a();
}
