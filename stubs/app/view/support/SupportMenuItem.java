/*
 * Replacement for androidx.core's SupportMenuItem, as the merged library piece app/dispatch3/MultiTypeHolder wraps it
 * (app.view.support.SupportMenuItem): a menu item.
 */
package app.view.support;

public interface SupportMenuItem extends android.view.MenuItem {
}
