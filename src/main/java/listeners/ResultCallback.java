package listeners;

/**
 * Result of a request that answers with a status ("1" success, "3" with the server's message) and a message.
 */
public interface ResultCallback {

    void onStart();

    void onEnd(String status, String message);
}
