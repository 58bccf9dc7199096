/*
 * Replacement for gRPC's Attributes.Key, as the merged library piece app/media/core/MultiRoleWrapper keys by identity
 * (rpc.AttributeKey).
 */
package rpc;

public final class AttributeKey {
    public final String debugString;

    public AttributeKey(String debugString) {
        this.debugString = debugString;
    }
}
