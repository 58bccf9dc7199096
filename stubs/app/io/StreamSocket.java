/*
 * Replacement for OkHttp's socket with okio source and sink, as the merged library piece app/dispatch3/MultiTypeHolder
 * implements it (app.io.StreamSocket).
 */
package app.io;

public interface StreamSocket {
    Source source();

    Sink sink();
}
