// Stand-in for the colour picker library: not the real one.
package colorslider;

import android.content.Context;
import android.graphics.Color;

/** Sets the picked colour's lightness, from black to the full colour. */
public class LightnessBar extends SliderBar {

    public LightnessBar(Context context) {
        super(context);
    }

    @Override
    public int colorAt(float value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = value;
        return Color.HSVToColor(hsv);
    }

    @Override
    public float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    public void onValueChanged(float value) {
        picker.setLightness(value);
    }
}
