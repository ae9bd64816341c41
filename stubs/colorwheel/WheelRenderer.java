// Stand-in for the colour picker library: not the real one.
package colorwheel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out and draws a flower of colour dots: density rings around the centre, the dots growing
 * toward the rim; a dot's hue follows its angle and its saturation its distance from the centre.
 */
public class WheelRenderer {

    public static class Dot {
        public float x, y, radius, hue, saturation;
    }

    public List<Dot> dots = new ArrayList<>();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Places the dots in a square of the given side; ring 0 is the single white centre dot. */
    public void layout(int size, int density) {
        dots.clear();
        float center = size / 2f;
        float ringGap = center / (density + 0.5f);
        for (int ring = 0; ring < density; ring++) {
            float distance = ring * ringGap;
            float radius = ringGap / 2 * (0.5f + 0.5f * ring / Math.max(1, density - 1));
            int count = ring == 0 ? 1 : (int) (2 * Math.PI * distance / (2 * radius));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                Dot dot = new Dot();
                dot.x = center + (float) (distance * Math.cos(angle));
                dot.y = center - (float) (distance * Math.sin(angle));
                dot.radius = radius;
                dot.hue = (float) Math.toDegrees(angle);
                dot.saturation = ring / (float) Math.max(1, density - 1);
                dots.add(dot);
            }
        }
    }

    /** The dot nearest the point, or null before layout. */
    public Dot nearest(float x, float y) {
        Dot nearest = null;
        float best = Float.MAX_VALUE;
        for (Dot dot : dots) {
            float d = (dot.x - x) * (dot.x - x) + (dot.y - y) * (dot.y - y);
            if (d < best) {
                best = d;
                nearest = dot;
            }
        }
        return nearest;
    }

    /** Draws every dot at the given lightness and alpha, ringing the one holding the colour. */
    public void draw(Canvas canvas, float[] hsv, float alpha, boolean border) {
        Dot selected = null;
        for (Dot dot : dots) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.HSVToColor(Math.round(alpha * 255), new float[]{dot.hue, dot.saturation, hsv[2]}));
            canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
            if (border) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.GRAY);
                canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
            }
            if (dot.hue == hsv[0] && dot.saturation == hsv[1]) {
                selected = dot;
            }
        }
        if (selected != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawCircle(selected.x, selected.y, selected.radius * 1.5f, paint);
        }
    }
}
