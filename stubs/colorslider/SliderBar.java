// Stand-in for the colour picker library: not the real one.
package colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.PickerView;

/**
 * A bar shaded from the colour at value 0 to the colour at value 1, with a handle at value; a
 * touch moves the handle and tells the picker.
 */
public abstract class SliderBar extends View {

    public int color;
    public float value = 1;
    public boolean showBorder;
    public PickerView picker;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SliderBar(Context context) {
        super(context);
    }

    public abstract int colorAt(float value);

    public abstract float valueOf(int color);

    public abstract void onValueChanged(float value);

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, w, 0, colorAt(0), colorAt(1), Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 4, w, h * 3 / 4, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        if (showBorder) {
            canvas.drawRect(0, h / 4, w, h * 3 / 4, paint);
        }
        canvas.drawCircle(value * w, h / 2, h / 3, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        value = Math.max(0, Math.min(1, event.getX() / getWidth()));
        invalidate();
        if (picker != null) {
            onValueChanged(value);
        }
        return true;
    }
}
