/*
 * Replacement for media3's AudioSink.Listener, as the merged library piece app/stream/parser/StreamAdapter implements
 * it (f2.u_2, shrunk names): a audio session id, B position discontinuity, c skip-silence, d position advancing, i
 * silence skipped, o and v track initialised and released, s underrun, w capabilities changed, z sink error.
 */
package f2;

public interface u_2 {
    void a(int audioSessionId);

    void B();

    void c(boolean skipSilenceEnabled);

    void d(long positionUs);

    void i();

    void o(p0_2 config);

    void s(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void v(p0_2 config);

    void w();

    void z(Exception error);
}
