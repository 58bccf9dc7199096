/*
 * Replacement for OpenTelemetry's header-adding holder, which the merged library piece app/net/StringCacheWriter names
 * actions.ActionCallback: store, the headers of a request being built.
 */
package actions;

public final class ActionCallback {
    public Object store = new storage.KeyValueStore();
}
