/*
 * Replacement for media3's NetworkTypeObserver listener update, as the merged library piece
 * app/callbacks/DispatchRunnable runs it (app.media.util.NetworkTypeUpdate): the listener, held weakly, is told the
 * network type the observer sees.
 */
package app.media.util;

import java.lang.ref.WeakReference;

import app.media.bandwidth.BandwidthListener;

public final class NetworkTypeUpdate {
    public final WeakReference<BandwidthListener> listenerRef;
    public final Observer observer;

    public NetworkTypeUpdate(BandwidthListener listener, Observer observer) {
        this.listenerRef = new WeakReference<>(listener);
        this.observer = observer;
    }

    public interface Observer {
        int getNetworkType();
    }
}
