/*
 * Replacement for the request of a timed call that the merged library piece app/media/core/MultiRoleWrapper holds
 * (request.RequestSpec).
 */
package request;

public final class RequestSpec {
    public final String url;

    public RequestSpec(String url) {
        this.url = url;
    }
}
