/*
 * Replacement for media3-session's MediaSession.ControllerInfo, as the merged library pieces app/dispatch2/TaskRunner
 * and app/dispatch3/MultiTypeHolder use it (app.playback.session.ControllerInfo): a connected controller and its
 * remote address.
 */
package app.playback.session;

public final class ControllerInfo {
    public final controller.ControllerAddress address;

    public ControllerInfo(controller.ControllerAddress address) {
        this.address = address;
    }
}
