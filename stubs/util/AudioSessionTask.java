/*
 * Replacement for media3's task that tells the player a new audio session id, as the merged library piece
 * app/dispatch/DispatchRunnable posts it (util.AudioSessionTask(holder, id, kind)).
 */
package util;

public final class AudioSessionTask implements Runnable {
    private final session.AudioSessionHolder holder;
    private final Integer sessionId;

    public AudioSessionTask(session.AudioSessionHolder holder, Integer sessionId, int kind) {
        this.holder = holder;
        this.sessionId = sessionId;
    }

    @Override
    public void run() {
        holder.sessionId = sessionId;
    }
}
