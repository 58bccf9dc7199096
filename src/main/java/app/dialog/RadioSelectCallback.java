package app.dialog;

/**
 * Gets the value of the option picked in DialogHelper.showRadioDialog.
 */
public interface RadioSelectCallback {
    void onSelected(int value);
}
