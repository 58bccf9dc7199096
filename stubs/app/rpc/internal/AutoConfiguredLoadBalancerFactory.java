/*
 * Replacement for gRPC's AutoConfiguredLoadBalancerFactory, as the merged library piece app/dispatch3/MultiTypeHolder
 * reads it (app.rpc.internal.AutoConfiguredLoadBalancerFactory): its registry and default policy.
 */
package app.rpc.internal;

public final class AutoConfiguredLoadBalancerFactory {
    public final Object registry;
    public final Object defaultPolicy;

    public AutoConfiguredLoadBalancerFactory(app.rpc.LoadBalancerRegistry registry, String defaultPolicy) {
        this.registry = registry;
        this.defaultPolicy = defaultPolicy;
    }
}
