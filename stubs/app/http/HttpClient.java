/*
 * OkHttp's OkHttpClient as the app's download service (merged library piece app/tasks/TaskRunnable) builds it:
 * HttpClient(builder), handing on to OkHttp.
 */
package app.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClient {
    public final OkHttpClient client;
    public final int callTimeoutMillis;

    public HttpClient(HttpClientBuilder builder) {
        this.client = builder.builder
                .writeTimeout(builder.writeTimeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(builder.retryOnConnectionFailure)
                .build();
        this.callTimeoutMillis = builder.callTimeout;
    }
}
