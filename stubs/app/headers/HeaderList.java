/*
 * OkHttp's Headers.Builder as the app's download service (merged library piece app/tasks/TaskRunnable) fills it
 * (app.headers.HeaderList), handing on to OkHttp.
 */
package app.headers;

import okhttp3.Headers;

public class HeaderList {
    public final Headers.Builder builder = new Headers.Builder();

    public HeaderList add(String name, String value) {
        builder.add(name, value);
        return this;
    }
}
