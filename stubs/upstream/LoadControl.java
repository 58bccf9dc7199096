/*
 * Replacement for the pool of callback executors (gRPC's ObjectPool) and load preparation that the merged library
 * piece shape/corner/PlaybackSupport implements as upstream.LoadControl.
 */
package upstream;

public interface LoadControl {
    Object createCallbackExecutor();

    void releaseCallbackExecutor(Object executor);

    void prepare();

    void onStreamSelected(app.stream.parser.StreamAdapter adapter);
}
