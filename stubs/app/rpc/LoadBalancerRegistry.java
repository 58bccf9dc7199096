/*
 * Replacement for gRPC's LoadBalancerRegistry, as the merged library piece app/dispatch3/MultiTypeHolder asks it
 * (app.rpc.LoadBalancerRegistry): the provider of a policy, or null.
 */
package app.rpc;

import java.util.HashMap;
import java.util.Map;

public final class LoadBalancerRegistry {
    public final Map<String, Provider> providers = new HashMap<>();

    public Provider getProvider(String policy) {
        return providers.get(policy);
    }

    public interface Provider {
        Object newLoadBalancer(app.rpc.internal.LoadBalancerHelper helper);
    }
}
