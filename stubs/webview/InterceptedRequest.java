/*
 * Replacement for an intercepted WebView request that the merged library piece app/dispatch2/TaskRunner reads
 * (webview.InterceptedRequest): its id and the response given to it.
 */
package webview;

public final class InterceptedRequest {
    private final int requestId;
    private final ResponseHolder response;

    public InterceptedRequest(int requestId, ResponseHolder response) {
        this.requestId = requestId;
        this.response = response;
    }

    public int getRequestId() {
        return requestId;
    }

    public ResponseHolder getResponse() {
        return response;
    }
}
