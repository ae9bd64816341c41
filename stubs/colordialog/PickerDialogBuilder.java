// Stand-in for the colour picker library: not the real one.
package colordialog;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import colorpicker.PickerView;
import colorslider.AlphaBar;
import colorslider.LightnessBar;

/**
 * Holds a dialog builder whose view is pickerContainer, a column with the wheel; the caller adds
 * the sliders below it.
 */
public class PickerDialogBuilder {

    public AlertDialog.Builder builder;
    public LinearLayout pickerContainer;
    public PickerView colorPickerView;
    public LightnessBar lightnessSlider;
    public AlphaBar alphaSlider;
    public Integer[] initialColors = new Integer[1];

    public PickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerContainer = new LinearLayout(context);
        pickerContainer.setOrientation(LinearLayout.VERTICAL);
        colorPickerView = new PickerView(context);
        pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        builder.setView(pickerContainer);
    }

    /** The index of the last colour set, or 0 when none is. */
    public int selectedIndex(Integer[] colors) {
        int index = 0;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] != null) {
                index = i;
            }
        }
        return index;
    }

    /** The colour at selectedIndex, or white when none is set. */
    public int selectedColor(Integer[] colors) {
        Integer color = colors[selectedIndex(colors)];
        return color == null ? -1 : color;
    }

    public static int dimensionPx(Context context, int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }
}
