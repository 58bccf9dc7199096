/*
 * Replacement for gRPC's Attributes, as the merged library piece app/media/core/MultiRoleWrapper builds them
 * (rpc.AttributeBag): values by key identity.
 */
package rpc;

import java.util.IdentityHashMap;

public final class AttributeBag {
    public final IdentityHashMap<Object, Object> data;

    public AttributeBag(IdentityHashMap<Object, Object> data) {
        this.data = data;
    }
}
