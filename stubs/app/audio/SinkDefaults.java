/*
 * Replacement for media3's DefaultAudioSink default audio processor chain, as the merged library piece
 * app/dispatch3/MultiTypeHolder defaults to it (app.audio.SinkDefaults.DEFAULT).
 */
package app.audio;

public final class SinkDefaults {
    public static final SinkDefaults DEFAULT = new SinkDefaults();
}
