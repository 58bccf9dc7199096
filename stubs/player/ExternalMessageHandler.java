/*
 * Replacement for media3's PlayerMessage, as the merged library piece app/dispatch/DispatchRunnable delivers it on
 * another thread (player.ExternalMessageHandler): its target, type and payload, and whether it was processed.
 */
package player;

public class ExternalMessageHandler {
    public final Target target;
    public final int messageType;
    public final Object payload;
    public boolean processed;
    public boolean delivered;

    public ExternalMessageHandler(Target target, int messageType, Object payload) {
        this.target = target;
        this.messageType = messageType;
        this.payload = payload;
    }

    public synchronized void markAsProcessed(boolean delivered) {
        this.delivered |= delivered;
        this.processed = true;
        notifyAll();
    }

    public interface Target {
        void handleMessage(int messageType, Object payload) throws PlayerException;
    }
}
