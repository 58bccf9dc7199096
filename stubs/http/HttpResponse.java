/*
 * Replacement for OkHttp's Response, as the merged library piece app/net/BufferedResponseBody names it
 * http.HttpResponse: the status code and the body.
 */
package http;

public final class HttpResponse {
    public final int code;
    public final HttpBody body;

    public HttpResponse(int code, HttpBody body) {
        this.code = code;
        this.body = body;
    }
}
