/*
 * Replacement for Glide's GlideExecutor, as the merged library piece app/callbacks/DispatchHolder passes it on
 * (executors.TaskExecutor).
 */
package executors;

public interface TaskExecutor extends java.util.concurrent.Executor {
}
