/*
 * Replacement for media3's TransferListener, as the merged library piece app/callbacks/DispatchHolder implements it
 * (events.EventHandler): progress and end of a transfer.
 */
package events;

public interface EventHandler {
    void onTransferProgress(loading.Loadable loadable, long elapsedMs, long durationMs, int payloadSize);

    void onTransferEnd(loading.Loadable loadable, long elapsedMs, long durationMs, boolean streaming);
}
