/*
 * Replacement for the library value that the merged library piece app/callbacks/CallbackDispatcher creates from a
 * context holder and a dialog provider (bundles.ProviderBundle).
 */
package bundles;

public final class ProviderBundle {
    public final helpers.ContextHolder contextHolder;
    public final helpers.DialogHelper dialogHelper;

    public ProviderBundle(helpers.ContextHolder contextHolder, helpers.DialogHelper dialogHelper) {
        this.contextHolder = contextHolder;
        this.dialogHelper = dialogHelper;
    }
}
