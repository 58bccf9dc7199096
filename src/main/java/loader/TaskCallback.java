package loader;

/**
 * Outcome of a background step that reports only success or failure.
 */
public interface TaskCallback {

    void onSuccess();

    void onFailure();
}
