/*
 * Replacement for androidx.media's MediaSessionManager.RemoteUserInfo, as the merged library piece
 * app/media/core/MultiRoleWrapper checks it (session.CallerInfo): the package, pid and uid of a caller.
 */
package session;

public final class CallerInfo {
    public final String packageName;
    public final int pid;
    public final int uid;

    public CallerInfo(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }
}
