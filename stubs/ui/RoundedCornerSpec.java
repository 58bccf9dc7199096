/*
 * Replacement for androidx.core's RoundedCornerCompat (a display's rounded corner: position, radius, centre), which
 * the merged library piece app/util/AppUtils names ui.RoundedCornerSpec.
 */
package ui;

import android.graphics.Point;

public final class RoundedCornerSpec {
    public final int position;
    public final int radius;
    public final Point center;

    public RoundedCornerSpec(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = new Point(center);
    }
}
