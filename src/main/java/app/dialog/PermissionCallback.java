package app.dialog;

/**
 * Answer of the delete dialog (DialogHelper.showDeleteDialog): Delete removes the item.
 */
public interface PermissionCallback {
    void runAction();
}
