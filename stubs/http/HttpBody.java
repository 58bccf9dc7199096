/*
 * Replacement for OkHttp's ResponseBody, as the merged library piece app/net/BufferedResponseBody (OpenTelemetry's
 * OkHttp sender) names it http.HttpBody: a length and a source of bytes.
 */
package http;

import streams.ByteSource;

public abstract class HttpBody {
    /** The number of bytes, or -1 when unknown. */
    public abstract long contentLength();

    public abstract ByteSource source();
}
