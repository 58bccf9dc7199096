/*
 * Replacement for a library action that the merged library piece app/dispatch/DispatchRunnable runs
 * (action.ActionHelper.execute).
 */
package action;

public final class ActionHelper {
    public final Runnable action;

    public ActionHelper(Runnable action) {
        this.action = action;
    }

    public static void execute(ActionHelper helper) {
        helper.action.run();
    }
}
