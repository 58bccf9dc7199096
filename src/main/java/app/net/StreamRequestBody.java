/*
 * Request body whose bytes come from a StreamWriter: writeTo hands the sink's OutputStream to the
 * writer, and contentLength reports the int length given at construction, widened to long.
 */
package app.net;

import http.HttpRequestBody;
import http.ScreenSelectCallback;

import java.io.OutputStream;

import streams.ByteSink;

public final class StreamRequestBody extends HttpRequestBody {
    public final upload.StreamWriter sink;
    public final int length;
    public final ScreenSelectCallback contentType;

    public StreamRequestBody(upload.StreamWriter streamSink, int length, ScreenSelectCallback mediaType) {
        this.sink = streamSink;
        this.length = length;
        this.contentType = mediaType;
    }

    @Override
    public final long contentLength() {
        return (long) length;
    }

    @Override
    public final ScreenSelectCallback contentType() {
        return contentType;
    }

    @Override
    public final void writeTo(ByteSink bufferedSink) {
        // The writer writes directly into the sink's stream; this method adds no buffering or
        // closing of its own.
        OutputStream outStream = bufferedSink.outputStream();
        sink.write(outStream);
    }
}
