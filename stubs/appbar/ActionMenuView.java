/*
 * Replacement for the private members of appcompat's ActionMenuView that the merged library piece
 * app/wrapper/MultiTypeWrapper reads: S its menu builder callback, N its presenter.
 */
package appbar;

import app.view.menu.MenuBuilder;

public class ActionMenuView {
    public Object S;
    public Presenter N;

    public interface Presenter {
        void updateMenu(MenuBuilder menu);
    }
}
