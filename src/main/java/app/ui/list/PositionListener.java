/*
 * Callback that receives the index of a chosen row. CategoryAdapter keeps one as its listener.
 */
package app.ui.list;

public interface PositionListener {
    void onPositionSelected( int position);
}
