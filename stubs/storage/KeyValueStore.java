/*
 * OkHttp's Headers.Builder under the name that the merged library piece app/net/StringCacheWriter gives it
 * (storage.KeyValueStore): the same as app.headers.HeaderList.
 */
package storage;

public final class KeyValueStore extends app.headers.HeaderList {
}
