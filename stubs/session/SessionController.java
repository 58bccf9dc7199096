/*
 * Replacement for media3-session's IMediaController binder interface, as the merged library piece
 * com/bumptech/glide/d_2 names it session.SessionController.
 */
package session;

public interface SessionController extends android.os.IInterface {
}
