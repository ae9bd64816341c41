package c6;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zennevan.hairtrimmer.R;

/**
 * Base of an end icon mode: a() sets the mode up on the layout textInputLayout.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;
    public final Context context;
    /**
     * Looked up once, so the layout must already have its end icon view when the delegate is
     * built; otherwise this is null.
     */
    public final CheckableImageButton endIconView;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        // Taken from the layout, so the layout's theme applies.
        context = textInputLayout.getContext();
        // The layout's end icon view.
        endIconView = textInputLayout.findViewById(R.id.text_input_end_icon);
    }

    public abstract void a();
}
