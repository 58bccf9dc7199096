/*
 * Replacement for Glide's EngineJob, as the merged library piece app/callbacks/DispatchHolder builds it
 * (engine.EngineTask): the executors it runs on, its listeners and its arguments.
 */
package engine;

public final class EngineTask {
    public final executors.TaskExecutor diskCacheExecutor;
    public final executors.TaskExecutor sourceExecutor;
    public final executors.TaskExecutor sourceUnlimitedExecutor;
    public final executors.TaskExecutor animationExecutor;
    public final JobListener listener;
    public final JobListener resourceListener;
    public final shared.ArgsHolder arguments;

    public EngineTask(executors.TaskExecutor diskCacheExecutor, executors.TaskExecutor sourceExecutor,
            executors.TaskExecutor sourceUnlimitedExecutor, executors.TaskExecutor animationExecutor, JobListener listener,
            JobListener resourceListener, shared.ArgsHolder arguments) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.listener = listener;
        this.resourceListener = resourceListener;
        this.arguments = arguments;
    }
}
