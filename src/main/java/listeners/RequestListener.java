package listeners;

/**
 * Listener of a section download (SectionLoader) that hears the end as onRequestEnd: "1" when stored, "3" with the
 * panel's message, anything else on failure.
 */
public interface RequestListener {

    void onStart();

    void onRequestEnd(String status, String message);
}
