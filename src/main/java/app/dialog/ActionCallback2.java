package app.dialog;

/**
 * Answer of the reload dialog (DialogHelper.showReloadDialog): Yes loads the section again.
 */
public interface ActionCallback2 {
    void onAction();
}
