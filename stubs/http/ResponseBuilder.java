/*
 * Replacement for OkHttp's Response.Builder, as the merged library piece com/bumptech/glide/d_2 uses it
 * (http.ResponseBuilder).
 */
package http;

public final class ResponseBuilder {
    public int code;
    public HttpHeaders headers = new HttpHeaders();
    public ResponseBody body;

    public Response build() {
        return new Response(code, headers, body);
    }
}
