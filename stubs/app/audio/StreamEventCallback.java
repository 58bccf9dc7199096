/*
 * Replacement for media3's DefaultAudioSink.StreamEventCallbackV29, as the merged library piece
 * app/dispatch3/MultiTypeHolder registers it on an audio track (app.audio.StreamEventCallback(holder)): the listener
 * is told when the track asks for data.
 */
package app.audio;

import android.media.AudioTrack;

import app.dispatch3.MultiTypeHolder;

public final class StreamEventCallback extends AudioTrack.StreamEventCallback {
    private final MultiTypeHolder holder;

    public StreamEventCallback(MultiTypeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onDataRequest(AudioTrack track, int size) {
        ((app.audio.events.AudioListener) holder.secondary).onDataRequest();
    }
}
