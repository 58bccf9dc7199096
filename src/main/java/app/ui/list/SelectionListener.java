/*
 * Callback that receives the index of a selected row.
 */
package app.ui.list;

public interface SelectionListener {
    void onPositionSelected(int position);
}
