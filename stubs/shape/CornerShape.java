/*
 * Replacement for Material's ShapePath as the merged library pieces com/bumptech/glide/d_2 and
 * shape/corner/RoundedCornerTreatment draw on it (shape.CornerShape: addArc with a radius, lineTo): the path of a
 * shape's corner, in an android.graphics.Path.
 */
package shape;

import android.graphics.Path;
import android.graphics.RectF;

public final class CornerShape {
    public final Path path = new Path();
    private float endX;
    private float endY;

    /** An arc of the given radius whose circle touches the origin's axes, from startAngle through sweepAngle degrees. */
    public void addArc(float radius, float startAngle, float sweepAngle) {
        RectF oval = new RectF(0, 0, 2 * radius, 2 * radius);
        path.arcTo(oval, startAngle, sweepAngle);
        double end = Math.toRadians(startAngle + sweepAngle);
        endX = (float) (radius + radius * Math.cos(end));
        endY = (float) (radius + radius * Math.sin(end));
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        endX = x;
        endY = y;
    }

    public float getEndX() {
        return endX;
    }

    public float getEndY() {
        return endY;
    }
}
