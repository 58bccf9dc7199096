/*
 * Replacement for media3-session's IMediaController.Stub.Proxy, as the merged library piece com/bumptech/glide/d_2
 * calls through it (session.SessionControllerProxy): the binder of the remote controller.
 */
package session;

import android.os.IBinder;

public final class SessionControllerProxy implements SessionController {
    public final IBinder remote;

    public SessionControllerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
