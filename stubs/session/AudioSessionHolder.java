/*
 * Replacement for media3's audio session id holder, as the merged library piece app/dispatch/DispatchRunnable sets it
 * (session.AudioSessionHolder): the id and the executor that tells the player.
 */
package session;

public final class AudioSessionHolder {
    public Integer sessionId;
    public final Object executor;

    public AudioSessionHolder(util.SerialExecutor executor) {
        this.executor = executor;
    }
}
