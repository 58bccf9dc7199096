/*
 * Replacement for media3-ui's surface sync holder, as the merged library piece app/dispatch2/TaskRunner keeps its sync
 * group there (surface.ActivityHolder).
 */
package surface;

public final class ActivityHolder {
    public Object syncGroup;
}
