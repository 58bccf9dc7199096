package app.interfaces;

/**
 * Result of a request to the owner's panel that answers with one status record: the request status, the record's
 * "success" value and its message.
 */
public interface ConfigCallback {

    void onStart();

    void onEnd(String status, String success, String message);
}
