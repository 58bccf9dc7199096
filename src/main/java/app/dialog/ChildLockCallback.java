package app.dialog;

/**
 * Told when the parental-control password was right, or when none is set (DialogHelper.showChildLockDialog).
 */
public interface ChildLockCallback {
    void onSuccess();
}
