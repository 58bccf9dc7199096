/*
 * Two holders that the app's shrinker merged under the name app.requests.ActionCallback, as the app's download service
 * (merged library piece app/tasks/TaskRunnable) uses them: ActionCallback(kind) a queued download (item, url, data the
 * file path, title, extras the stream id), and ActionCallback() OkHttp's Request.Builder (setUrl, data its headers,
 * setMethod, extras its tags).
 */
package app.requests;

public final class ActionCallback {
    public Object item;
    public Object url;
    public Object data;
    public Object title;
    public Object extras;
    public String method = "GET";
    public Object body;

    /** A queued download; kind: the kind number of its merged class. */
    public ActionCallback(int kind) {
    }

    /** A request being built. */
    public ActionCallback() {
        this.data = new app.headers.HeaderList();
        this.extras = new com.bumptech.glide.c_2();
    }

    public ActionCallback setUrl(String url) {
        this.url = url;
        return this;
    }

    public ActionCallback setMethod(String method, Object body) {
        this.method = method;
        this.body = body;
        return this;
    }
}
