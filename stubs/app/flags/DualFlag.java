/*
 * Replacement for a library pair of flags that the merged library piece app/tasks/TaskRunnable updates
 * (app.flags.DualFlag).
 */
package app.flags;

public final class DualFlag {
    public boolean primary;
    public boolean secondary;
}
