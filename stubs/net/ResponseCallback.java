/*
 * Replacement for OkHttp's Callback, as the merged library piece app/media/core/MultiRoleWrapper implements it
 * (net.ResponseCallback).
 */
package net;

import java.io.IOException;

public interface ResponseCallback {
    void onResponse(ServerResponse response) throws IOException;

    void onError(IOException error);
}
