package listeners;

/**
 * Listener of a section download (SectionLoader) that hears the end as onRequestEnd: "1" when stored, "3" with the
 * panel's message, anything else on failure.
 */
public interface RequestListener extends ResultCallback {

    void onRequestEnd(String status, String message);

    /** The end under ResultCallback's name. */
    @Override
    default void onEnd(String status, String message) {
        onRequestEnd(status, message);
    }
}
