/*
 * Replacement for OkHttp's internal UnreadableResponseBody (a body that keeps its type and length but whose bytes
 * can't be read), as the merged library piece com/bumptech/glide/d_2 makes it.
 */
package internal;

import http.ResponseBody;
import http.ScreenSelectCallback;

public final class UnreadableResponseBody extends ResponseBody {
    private final ScreenSelectCallback contentType;
    private final long contentLength;

    public UnreadableResponseBody(ScreenSelectCallback contentType, long contentLength) {
        this.contentType = contentType;
        this.contentLength = contentLength;
    }

    @Override
    public ScreenSelectCallback contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    public Object source() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
