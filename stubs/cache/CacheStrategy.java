/*
 * Replacement for OkHttp's CacheStrategy request side, as the merged library piece com/bumptech/glide/d_2 reads it
 * (cache.CacheStrategy): the request headers, and their cache control once parsed.
 */
package cache;

public final class CacheStrategy {
    public final Object headers;
    public Object lazyCacheControl;

    public CacheStrategy(http.HttpHeaders headers) {
        this.headers = headers;
    }
}
