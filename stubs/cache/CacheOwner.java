/*
 * Replacement for the owner of a library cache map that the merged library piece app/media/core/MultiRoleWrapper
 * builds (cache.CacheOwner).
 */
package cache;

public interface CacheOwner {
}
