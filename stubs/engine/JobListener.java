/*
 * Replacement for Glide's EngineJobListener, as the merged library piece app/callbacks/DispatchHolder passes it on
 * (engine.JobListener).
 */
package engine;

public interface JobListener {
    void onJobComplete(Object key, Object resource);
}
