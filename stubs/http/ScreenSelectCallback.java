/*
 * Replacement for OkHttp's MediaType, as the merged library piece app/net/StreamRequestBody names it
 * http.ScreenSelectCallback: a content type.
 */
package http;

public final class ScreenSelectCallback {
    public final String mediaType;

    public ScreenSelectCallback(String mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return mediaType;
    }
}
