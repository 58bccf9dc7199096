package app.dialog;

/**
 * Told when the sort dialog (DialogHelper.showFilterDialog) has saved a new order, so that the list is loaded again.
 */
public interface FilterCallback {
    void onRefresh();
}
