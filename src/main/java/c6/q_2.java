/*
 * Clears the given layout's end icon: a() sets its click listener, drawable and content
 * description to null.
 */
package c6;

import com.google.android.material.textfield.TextInputLayout;

public class q_2 extends EndIconDelegate {
    public q_2(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void a() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}
