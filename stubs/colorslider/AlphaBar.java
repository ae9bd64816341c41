// Stand-in for the colour picker library: not the real one.
package colorslider;

import android.content.Context;
import android.graphics.Color;

/** Sets the picked colour's alpha, from clear to opaque. */
public class AlphaBar extends SliderBar {

    public AlphaBar(Context context) {
        super(context);
    }

    @Override
    public int colorAt(float value) {
        return (color & 0xFFFFFF) | (Math.round(value * 255) << 24);
    }

    @Override
    public float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    public void onValueChanged(float value) {
        picker.setAlphaValue(value);
    }
}
