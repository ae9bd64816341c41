// Stand-in for the colour picker library: not the real one.
package colorpicker;

import colorwheel.WheelRenderer;

public class PickerHelpers {

    /** The renderer that lays out the given wheel type. */
    public static WheelRenderer rendererFor(PickerView.WheelType type) {
        return new WheelRenderer();
    }
}
