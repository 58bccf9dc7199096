/*
 * OkHttp's OkHttpClient.Builder in the form the app's download service (merged library piece app/tasks/TaskRunnable,
 * kind 15) uses it: timeouts set by methods and by fields (in milliseconds), handed on to OkHttp by HttpClient. A call
 * timeout is applied per call by HttpCall, as the build's OkHttp 3.10 has none.
 */
package app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientBuilder {
    public final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    public int writeTimeout = 10_000;
    public int callTimeout;
    public boolean retryOnConnectionFailure = true;

    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        return this;
    }

    public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        builder.readTimeout(timeout, unit);
        return this;
    }
}
