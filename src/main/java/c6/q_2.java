package c6;

import com.google.android.material.textfield.TextInputLayout;

public class q_2 extends m_2 {
    public q_2(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void a() {
        // Clears the listener, drawable and description set by other end icon modes.
        a_4.setEndIconOnClickListener(null);
        a_4.setEndIconDrawable(null);
        a_4.setEndIconContentDescription(null);
    }
}
