package app.dialog;

/**
 * Answer of the reload dialog (DialogHelper.showReloadDialog): Yes loads the section again; the same call as
 * ActionCallback.
 */
public interface ActionCallback2 extends ActionCallback {
}
