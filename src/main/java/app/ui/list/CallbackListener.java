package app.ui.list;

/**
 * Callback of the live channel grid (MixedListAdapter): receives the adapter position of the channel the user
 * picked.
 */
public interface CallbackListener extends PositionListener {
}
