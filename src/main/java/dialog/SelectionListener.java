package dialog;

/**
 * A list screen's retry: its error view asks it to load the current selection again.
 */
public interface SelectionListener {

    void onRetry();
}
