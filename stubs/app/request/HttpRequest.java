/*
 * OkHttp's Request as the app's download service (merged library piece app/tasks/TaskRunnable) builds it from its
 * builder (app.request.HttpRequest(builder)), handing on to OkHttp.
 */
package app.request;

import app.headers.HeaderList;
import app.requests.ActionCallback;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class HttpRequest {
    public final Request request;

    public HttpRequest(ActionCallback builder) {
        this.request = new Request.Builder()
                .url((String) builder.url)
                .headers(((HeaderList) builder.data).builder.build())
                .method(builder.method, (RequestBody) builder.body)
                .tag(((com.bumptech.glide.c_2) builder.extras).tag)
                .build();
    }
}
