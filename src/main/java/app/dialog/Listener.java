package app.dialog;

/**
 * Told the number picked for a recent-list limit (movies or channels) in the general settings.
 */
public interface Listener {
    void onLimitChanged(int limit);
}
