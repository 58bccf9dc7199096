/*
 * Replacement for gRPC's Status, as the merged library piece app/media/core/MultiRoleWrapper holds it with a value
 * (rpc.CallStatus).
 */
package rpc;

public final class CallStatus {
    public final int code;
    public final String description;

    public CallStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
