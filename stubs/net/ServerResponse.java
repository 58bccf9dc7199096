/*
 * Replacement for OkHttp's Response as the merged library piece app/media/core/MultiRoleWrapper reads it
 * (net.ServerResponse): its body, closed after use.
 */
package net;

import java.io.Closeable;

public final class ServerResponse {
    public final int code;
    public final Closeable body;

    public ServerResponse(int code, Closeable body) {
        this.code = code;
        this.body = body;
    }
}
