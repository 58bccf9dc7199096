/*
 * Replacement for dynamicanimation's DynamicAnimation.MassState, as the merged library piece
 * app/dispatch/DispatchRunnable reads it (animation.SpringResult): a value and velocity.
 */
package animation;

public final class SpringResult {
    public float value;
    public float velocity;
}
