/*
 * Replacement for media3's internal ExoPlayerImplInternal, as the merged library piece
 * app/callbacks/RadioFocusListener posts to it (app.media.player.PlaybackWorker): the handler of the playback thread.
 */
package app.media.player;

import app.media.util.HandlerWrapper;

public final class PlaybackWorker {
    public final HandlerWrapper handler;

    public PlaybackWorker(HandlerWrapper handler) {
        this.handler = handler;
    }
}
