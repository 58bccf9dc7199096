/*
 * Replacement for media3-session's remote user info of a controller (package name, ids), as the merged library piece
 * app/dispatch2/TaskRunner passes it on (controller.ControllerAddress).
 */
package controller;

public final class ControllerAddress {
    public final String packageName;
    public final int uid;

    public ControllerAddress(String packageName, int uid) {
        this.packageName = packageName;
        this.uid = uid;
    }
}
