/*
 * java.util.concurrent.ExecutorService under the name that the merged library piece app/net/AndroidCompat gives it.
 */
package workers;

public interface WorkerPool extends java.util.concurrent.ExecutorService {
}
