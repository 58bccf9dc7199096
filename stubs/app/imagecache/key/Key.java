/*
 * Replacement for Glide's Key, as the merged library piece app/dispatch3/MultiTypeHolder keys resources by it
 * (app.imagecache.key.Key).
 */
package app.imagecache.key;

public interface Key {
}
