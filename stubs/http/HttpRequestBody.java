/*
 * Replacement for OkHttp's RequestBody, as the merged library piece app/net/StreamRequestBody (OpenTelemetry's OkHttp
 * sender) names it http.HttpRequestBody.
 */
package http;

import streams.ByteSink;

public abstract class HttpRequestBody {
    public abstract long contentLength();

    public abstract ScreenSelectCallback contentType();

    public abstract void writeTo(ByteSink sink);
}
