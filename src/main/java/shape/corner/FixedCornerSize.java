/*
 * Holds a fixed corner size and clamps it to the given bounds, with equality and hashing based on
 * that size.
 */
package shape.corner;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        // Half the shorter side is the largest usable size: for 100 by 40 bounds min is 20, so a
        // size of 30 yields 20 and a negative size yields 0.
        float min = Math.min(bounds.width() / 2, bounds.height() / 2);

        if (this.size < 0) {
            return 0;
        }

        if (this.size > min) {
            return min;
        }

        return this.size;
    }

    @Override
    public final boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize that = (FixedCornerSize) o;

        return this.size == that.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new java.lang.Object[] {this.size});
    }
}
