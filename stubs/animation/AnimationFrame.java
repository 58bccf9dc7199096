/*
 * Replacement for dynamicanimation's SpringAnimation state, as the merged library piece app/dispatch/DispatchRunnable
 * advances it each frame (animation.AnimationFrame): value, velocity, spring, pending target, end request, end
 * listeners, and the property it sets.
 */
package animation;

import java.util.ArrayList;

public class AnimationFrame {
    private static final AnimationHandler HANDLER = new AnimationHandler();
    public long lastFrameTime;
    public float value;
    public float velocity;
    public boolean endRequested;
    public float pendingPosition = Float.MAX_VALUE;
    public boolean running;
    public final SpringSpec spring;
    public final ArrayList<Object> endListeners = new ArrayList<>();
    public final Property property;

    public AnimationFrame(SpringSpec spring, Property property) {
        this.spring = spring;
        this.property = property;
    }

    public static AnimationHandler getAnimationHandler() {
        return HANDLER;
    }

    public void setPropertyValue(float value) {
        property.set(value);
    }

    public interface Property {
        void set(float value);
    }
}
