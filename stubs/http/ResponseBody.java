/*
 * Replacement for OkHttp's ResponseBody, as the merged library piece com/bumptech/glide/d_2 reads it
 * (http.ResponseBody): its content type and length.
 */
package http;

public abstract class ResponseBody {
    public abstract ScreenSelectCallback contentType();

    public abstract long contentLength();
}
