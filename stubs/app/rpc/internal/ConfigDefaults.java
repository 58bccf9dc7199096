/*
 * Replacement for gRPC's default service config holder, as the merged library piece app/dispatch3/MultiTypeHolder
 * reads it (app.rpc.internal.ConfigDefaults.INSTANCE).
 */
package app.rpc.internal;

public final class ConfigDefaults {
    public static final ConfigDefaults INSTANCE = new ConfigDefaults();
}
