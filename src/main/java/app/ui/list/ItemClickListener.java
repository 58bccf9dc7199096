package app.ui.list;

/**
 * Callback of a card grid (MediaCardAdapter's movie cards): receives the adapter position of the card the user
 * picked.
 */
public interface ItemClickListener extends PositionListener {
}
