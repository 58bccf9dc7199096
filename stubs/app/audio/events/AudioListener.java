/*
 * Replacement for media3's DefaultAudioSink stream event listener, as the merged library piece
 * app/dispatch3/MultiTypeHolder keeps it (app.audio.events.AudioListener): told when the track needs more data.
 */
package app.audio.events;

public interface AudioListener {
    void onDataRequest();
}
