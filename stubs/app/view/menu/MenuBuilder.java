/*
 * Replacement for appcompat's MenuBuilder, as the merged library piece app/dispatch3/MultiTypeHolder wraps it
 * (app.view.menu.MenuBuilder) and app/wrapper/MultiTypeWrapper receives it (as MenuModel): a menu.
 */
package app.view.menu;

public interface MenuBuilder extends android.view.Menu {
}
