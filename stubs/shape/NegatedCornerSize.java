/*
 * Replacement for Material's RelativeCornerSize as the merged library piece app/callbacks/CallbackDispatcher
 * recognises it (shape.NegatedCornerSize): a fraction of the shorter side, which an inset does not change.
 */
package shape;

import android.graphics.RectF;

import shape.corner.CornerSize;

public final class NegatedCornerSize implements CornerSize {
    public final float percent;

    public NegatedCornerSize(float percent) {
        this.percent = percent;
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return percent * Math.min(bounds.width(), bounds.height());
    }
}
