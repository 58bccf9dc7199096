/*
 * java.util.concurrent.ThreadFactory under the name that the merged library piece app/callbacks/CallbackDispatcher
 * gives it.
 */
package workers;

public interface WorkerFactory extends java.util.concurrent.ThreadFactory {
}
