package tasks;

/**
 * Result of loading the app config at start: "1" when the config arrived.
 */
public interface TaskCallback {

    void onStart();

    void onUpdateResult(String status);
}
