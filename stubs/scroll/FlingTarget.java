/*
 * Replacement for androidx.core's DifferentialMotionFlingController.DifferentialMotionFlingTarget, as the merged
 * library piece app/callbacks/DispatchHolder implements it (scroll.FlingTarget).
 */
package scroll;

public interface FlingTarget {
    boolean onFling(float velocityY);

    float getFlingFactor();

    void stopFling();
}
