package app.dialog;

/**
 * Answer of the download dialog (DialogHelper.showDownloadDialog): Yes loads the section the caller's kind names.
 */
public interface ActionCallback {
    void onAction();
}
