/*
 * Replacement for the result of a fetch (the response and its body) that the merged library piece
 * app/media/core/MultiRoleWrapper hands on (result.FetchResult).
 */
package result;

public final class FetchResult {
    public final net.ServerResponse response;
    public final Object body;

    public FetchResult(net.ServerResponse response, Object body) {
        this.response = response;
        this.body = body;
    }
}
