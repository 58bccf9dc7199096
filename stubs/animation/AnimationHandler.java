/*
 * Replacement for dynamicanimation's AnimationHandler, as the merged library piece app/dispatch/DispatchRunnable runs
 * a frame of it (animation.AnimationHandler): the running animations and their delayed starts, the duration scale and
 * its listener, and the frame scheduling.
 */
package animation;

import java.util.ArrayList;

import app.dispatch.DispatchRunnable;
import collection.LongMap;
import startup.AppInitializer;

public class AnimationHandler {
    public final AppInitializer callbackDispatcher = holder(this);
    public final ArrayList<Object> animationCallbacks = new ArrayList<>();
    public final LongMap delayedStartTimes = new LongMap();
    public float durationScale = 1.0f;
    public final AppInitializer durationScaleListener = holder(new FrameCallback(this));
    public final AppInitializer frameScheduler = holder(android.view.Choreographer.getInstance());
    public final DispatchRunnable frameRunnable = new DispatchRunnable(this, 15);
    public boolean listDirty;

    private static AppInitializer holder(Object value) {
        AppInitializer holder = new AppInitializer(null);
        holder.value = value;
        return holder;
    }
}
