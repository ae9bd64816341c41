// Stand-in for the colour picker library: not the real one.
package colorpicker;

/** Told of each colour the picker shows. */
public interface OnColorChangeListener {
    void onColorChanged(int color);
}
