package adapters;

/**
 * The listener of a ContentAdapter: the key of its list, and the callback that opens the tapped card.
 */
public final class ContentListener {
    public final Callback callback;
    public final int key;

    public ContentListener(Callback callback, int key) {
        this.callback = callback;
        this.key = key;
    }

    /** Opens the card at position of the list under key. */
    public interface Callback {
        void onMovieClick(int key, int position);

        void onSeriesClick(int key, int position);
    }
}
