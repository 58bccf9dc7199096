/*
 * Replacement for OkHttp's CacheControl, as the merged library piece com/bumptech/glide/d_2 reads it
 * (http.CacheControl): the directives of Cache-Control headers.
 */
package http;

public final class CacheControl {
    public static final CacheControl Companion = new CacheControl(false, -1, false, false);
    public final boolean noStore;
    public final int maxAgeSeconds;
    public final boolean isPublic;
    public final boolean isPrivate;

    public CacheControl(boolean noStore, int maxAgeSeconds, boolean isPublic, boolean isPrivate) {
        this.noStore = noStore;
        this.maxAgeSeconds = maxAgeSeconds;
        this.isPublic = isPublic;
        this.isPrivate = isPrivate;
    }

    /** The directives of every Cache-Control and Pragma header. */
    public static CacheControl parse(HttpHeaders headers) {
        boolean noStore = false;
        boolean isPublic = false;
        boolean isPrivate = false;
        int maxAge = -1;
        java.util.List<String> values = headers.values("Cache-Control");
        values.addAll(headers.values("Pragma"));
        for (String value : values) {
            for (String directive : value.split(",")) {
                String d = directive.trim().toLowerCase(java.util.Locale.ROOT);
                if (d.equals("no-store")) {
                    noStore = true;
                } else if (d.equals("public")) {
                    isPublic = true;
                } else if (d.equals("private")) {
                    isPrivate = true;
                } else if (d.startsWith("max-age=")) {
                    try {
                        // A negative max-age stays negative in this stub, and one too large for an
                        // int gives -1, unlike OkHttp, which makes these 0 and Integer.MAX_VALUE.
                        maxAge = Integer.parseInt(d.substring(8).replace("\"", ""));
                    } catch (NumberFormatException ignored) {
                        maxAge = -1;
                    }
                }
            }
        }
        return new CacheControl(noStore, maxAge, isPublic, isPrivate);
    }
}
