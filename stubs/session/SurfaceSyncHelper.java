/*
 * Replacement for media3-ui's surface sync helper, which the merged library piece app/dispatch2/TaskRunner calls as
 * session.SurfaceSyncHelper.createSyncGroup().
 */
package session;

import android.window.SurfaceSyncGroup;

public final class SurfaceSyncHelper {
    public static SurfaceSyncGroup createSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
