/*
 * Builds a list of circles in layout and reads it in draw and findNearest, while pointOf uses the
 * centre and wheel radius from that same layout. Callers must call layout with the current size
 * before the other methods. Because layout returns early when nothing changed, it is cheap to call
 * on every frame and every touch. The paint and hsv array are reused across draw calls rather than
 * allocated per circle.
 */
package colorpicker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the wheel out as a flower: one circle in the centre and rings of circles around it. A
 * circle's angle gives its hue and its ring gives its saturation, from 0 in the centre to 1 on the
 * outer ring. The layout is plain arithmetic on the view size, so it does not depend on pixels.
 */
public class FlowerColorWheelRenderer {

    /**
     * One float[] per circle: centre x, centre y, radius, hue, saturation.
     */
    private final List<float[]> circles = new ArrayList<>();

    /**
     * Size and density of the current layout, and the wheel's centre and radius.
     */
    private int width, height, density;
    private float centerX, centerY, wheelRadius;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch array rewritten for each circle in draw.
     */
    private final float[] hsv = new float[3];

    /**
     * Lays the circles out again only if the size or density changed. density is the number of
     * rings counting the centre circle; a zero size leaves no circles.
     */
    public void layout(int width, int height, int density) {
        // All three fields start at 0, so a first call with a zero size and density returns here,
        // which matches the empty list a zero size would produce anyway.
        if (width == this.width && height == this.height && density == this.density) return;
        this.width = width;
        this.height = height;
        this.density = density;
        circles.clear();
        if (width <= 0 || height <= 0) return;

        // The default density of 10 gives 9 rings around the centre circle.
        int rings = Math.max(density - 1, 1);
        // Ring i sits i steps from the centre. Half a step is left outside the outer ring for its
        // circles, so the wheel fits in the smaller side of the view.
        float step = Math.min(width, height) / 2f / (rings + 0.5f);
        centerX = width / 2f;
        centerY = height / 2f;
        // For a 600 by 600 view with 9 rings, step is 300 / 9.5, about 31.58, so wheelRadius is
        // about 284.2, leaving about 15.8 px for outer circles of radius 0.45 step, about 14.2.
        wheelRadius = rings * step;
        // The centre circle has hue 0 and saturation 0, so it shows the neutral gray or white of
        // the current lightness.
        circles.add(new float[] { centerX, centerY, step * 0.25f, 0f, 0f });
        for (int i = 1; i <= rings; i++) {
            float distance = i * step;
            // About one circle per step of circumference. Every other ring is turned by half a gap;
            // the outer ring is not, so it holds pure hues such as red at angle 0.
            int count = Math.max(3, Math.round((float) (2 * Math.PI * i)));
            // Radius grows from 0.25 step toward 0.45 step on the outer ring; ring 1 of 9 gets
            // 0.25 + 0.2/9, about 0.272 step.
            float radius = step * (0.25f + 0.2f * i / rings);
            // Ring 1 holds round(6.28) = 6 circles and ring 3 holds round(18.85) = 19.
            for (int j = 0; j < count; j++) {
                // With 9 rings, ring 9 has offset 0 and ring 8 half a gap; the angle stays below
                // 2π, so the hue stays below 360 degrees.
                double angle = 2 * Math.PI * (j + ((rings - i) % 2) * 0.5) / count;
                circles.add(new float[] {
                        centerX + distance * (float) Math.cos(angle),
                        centerY + distance * (float) Math.sin(angle),
                        radius, (float) Math.toDegrees(angle) % 360f, (float) i / rings });
            }
        }
    }

    /**
     * Draws every circle with its hue and saturation at the given lightness and alpha (0..1).
     */
    public void draw(Canvas canvas, float lightness, float alpha) {
        int alphaByte = Math.round(alpha * 255);
        for (float[] circle : circles) {
            hsv[0] = circle[3];
            hsv[1] = circle[4];
            hsv[2] = lightness;
            paint.setColor(Color.HSVToColor(alphaByte, hsv));
            canvas.drawCircle(circle[0], circle[1], circle[2], paint);
        }
    }

    /**
     * Returns {hue, saturation} of the circle whose centre is nearest (x, y), or null when there
     * are no circles.
     */
    public float[] findNearest(float x, float y) {
        float[] nearest = null;
        float best = Float.MAX_VALUE;
        for (float[] circle : circles) {
            float dx = circle[0] - x, dy = circle[1] - y;
            // Squared distance orders circles the same way as true distance without a square root.
            float distance = dx * dx + dy * dy;
            // Strict less-than keeps the earliest circle on a tie, so the centre and then inner
            // rings win.
            if (distance < best) {
                best = distance;
                nearest = circle;
            }
        }
        // Returns a new pair, so callers cannot alter the stored circle.
        return nearest == null ? null : new float[] { nearest[3], nearest[4] };
    }

    /**
     * Returns the wheel point {x, y} of a hue (degrees) and saturation, for the selection mark.
     */
    public float[] pointOf(float hue, float saturation) {
        double angle = Math.toRadians(hue);
        // Hue 90 points down on screen, because canvas y grows downward.
        float distance = saturation * wheelRadius;
        return new float[] { centerX + distance * (float) Math.cos(angle),
                centerY + distance * (float) Math.sin(angle) };
    }
}
