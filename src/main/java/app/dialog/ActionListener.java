package app.dialog;

/**
 * Answer of the logout dialog (DialogHelper.showLogoutDialog): Yes signs out.
 */
public interface ActionListener {
    void onLogout();
}
