// Stand-in for the colour picker library: not the real one.
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import colorslider.AlphaBar;
import colorslider.LightnessBar;
import colorwheel.WheelRenderer;

/**
 * A square wheel of colour dots: a touch picks the nearest dot's hue and saturation, the lightness
 * and alpha bars set the rest, and the listeners hear of each change.
 */
public class PickerView extends View {

    public enum WheelType { FLOWER }

    public List<OnColorChangeListener> colorChangedListeners = new ArrayList<>();
    public Integer[] initialColors;
    public int colorSelection;

    public WheelRenderer renderer;
    public int density = 10;
    public boolean showBorder;
    public LightnessBar lightnessSlider;
    public AlphaBar alphaSlider;
    /** Hue, saturation and lightness (HSV value) of the picked colour. */
    public float[] hsv = {0, 0, 1};
    public float alpha = 1;

    public PickerView(Context context) {
        super(context);
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        requestLayout();
    }

    public void setDensity(int density) {
        this.density = density;
        requestLayout();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setInitialColor(int color, boolean updateSliders) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color) / 255f;
        if (updateSliders) {
            updateSliders();
        }
        invalidate();
    }

    public void setLightnessSlider(LightnessBar slider) {
        lightnessSlider = slider;
        slider.picker = this;
        slider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(AlphaBar slider) {
        alphaSlider = slider;
        slider.picker = this;
        slider.setColor(getSelectedColor());
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), hsv);
    }

    /** Called by the lightness bar. */
    public void setLightness(float lightness) {
        hsv[2] = lightness;
        if (alphaSlider != null) {
            alphaSlider.setColor(getSelectedColor());
        }
        colorChanged();
    }

    /** Called by the alpha bar. */
    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        colorChanged();
    }

    public void updateSliders() {
        if (lightnessSlider != null) {
            lightnessSlider.setColor(getSelectedColor());
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(getSelectedColor());
        }
    }

    public void colorChanged() {
        invalidate();
        for (OnColorChangeListener listener : colorChangedListeners) {
            listener.onColorChanged(getSelectedColor());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        renderer.layout(right - left, density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        renderer.draw(canvas, hsv, alpha, showBorder);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WheelRenderer.Dot dot = renderer.nearest(event.getX(), event.getY());
        if (dot == null) {
            return false;
        }
        hsv[0] = dot.hue;
        hsv[1] = dot.saturation;
        updateSliders();
        colorChanged();
        return true;
    }
}
