/*
 * Replacement for Material's package-private AdjustedCornerSize, as the merged library piece
 * app/callbacks/CallbackDispatcher builds it (shape.CornerSizeSum(adjustment, other)): another corner size plus an
 * adjustment.
 */
package shape;

import android.graphics.RectF;

import shape.corner.CornerSize;

public final class CornerSizeSum implements CornerSize {
    public final float adjustment;
    public final CornerSize other;

    public CornerSizeSum(float adjustment, CornerSize other) {
        this.adjustment = adjustment;
        this.other = other;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return Math.max(0, other.getCornerSize(bounds) + adjustment);
    }
}
