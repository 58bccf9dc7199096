package app.interfaces;

/**
 * Opens the item at a position once any ad shown before it is done.
 */
public interface AdNavigator {

    void onItemClick(int position);
}
