/*
 * Callback contract for reporting the position of a selected item to a listener.
 */
package app.ui.list;

public interface OnItemPositionListener {

    void onPositionSelected(int position);
    
}
