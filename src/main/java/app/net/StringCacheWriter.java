/*
 * Consumer that persists each accepted string under a fixed cache key in the host's key-value
 * store.
 */
package app.net;

import actions.ActionCallback;

import java.util.function.Consumer;

import storage.KeyValueStore;

public final class StringCacheWriter implements Consumer {
    public final String cacheKey;
    public final ActionCallback host;

    public StringCacheWriter(ActionCallback host, String cacheKey) {
        this.host = host;
        this.cacheKey = cacheKey;
    }

    @Override
    public final void accept(Object obj) {
        ActionCallback host = this.host;
        String cacheKey = this.cacheKey;
        // A non-String argument throws ClassCastException here.
        String content = (String) obj;
        // The getClass() calls throw NullPointerException early if the key, the value or the store
        // is null.
        cacheKey.getClass();
        content.getClass();
        KeyValueStore persistence = (KeyValueStore) host.store;
        persistence.getClass();
        com.bumptech.glide.e_2.y(cacheKey);
        com.bumptech.glide.e_2.z(content, cacheKey);
        com.bumptech.glide.e_2.h(persistence, cacheKey, content);
    }
}
