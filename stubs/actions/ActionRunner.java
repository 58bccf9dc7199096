/*
 * Replacement for dynamicanimation's end listener notification, as the merged library piece
 * app/dispatch/DispatchRunnable calls it (actions.ActionRunner.notifyEnd): counts the ends.
 */
package actions;

public final class ActionRunner {
    public static int ends;

    public static void notifyEnd() {
        ends++;
    }
}
