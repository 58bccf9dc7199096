/*
 * OkHttp's Call as the app's download service (merged library piece app/tasks/TaskRunnable) makes it
 * (app.http.call.HttpCall(client, request)), handing on to OkHttp: enqueue runs it in the background and tells the
 * callback; a call timeout of the client cancels it when it passes.
 */
package app.http.call;

import java.util.Timer;
import java.util.TimerTask;

import app.http.HttpClient;
import app.request.HttpRequest;
import okhttp3.Call;
import okhttp3.Callback;

public final class HttpCall {
    public final Call call;
    private final int callTimeoutMillis;

    public HttpCall(HttpClient client, HttpRequest request) {
        this.call = client.client.newCall(request.request);
        this.callTimeoutMillis = client.callTimeoutMillis;
    }

    public void enqueue(Callback callback) {
        if (callTimeoutMillis > 0) {
            new Timer(true).schedule(new TimerTask() {
                @Override
                public void run() {
                    call.cancel();
                }
            }, callTimeoutMillis);
        }
        call.enqueue(callback);
    }

    public void cancel() {
        call.cancel();
    }
}
