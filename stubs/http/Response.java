/*
 * Replacement for OkHttp's Response, as the merged library piece com/bumptech/glide/d_2 reads it (http.Response): its
 * code, headers and body, and its cache control.
 */
package http;

public final class Response {
    public final int code;
    public final HttpHeaders headers;
    public final ResponseBody body;

    public Response(int code, HttpHeaders headers, ResponseBody body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public CacheControl cacheControl() {
        return CacheControl.parse(headers);
    }

    public ResponseBuilder newBuilder() {
        ResponseBuilder builder = new ResponseBuilder();
        builder.code = code;
        builder.headers = headers;
        builder.body = body;
        return builder;
    }
}
