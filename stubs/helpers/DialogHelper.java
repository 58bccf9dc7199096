/*
 * Replacement for a library provider of dialogs that the merged library piece app/callbacks/CallbackDispatcher passes
 * on (helpers.DialogHelper).
 */
package helpers;

public final class DialogHelper {
    public final int theme;

    public DialogHelper(int theme) {
        this.theme = theme;
    }
}
