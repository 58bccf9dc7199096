/*
 * Replacement for gRPC's LoadBalancer.Helper, as the merged library piece app/dispatch3/MultiTypeHolder gives it to a
 * load balancer (app.rpc.internal.LoadBalancerHelper).
 */
package app.rpc.internal;

public interface LoadBalancerHelper {
    String getAuthority();
}
