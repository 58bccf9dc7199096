/*
 * Replacement for media3's FilterableManifest, as the merged library piece app/media/core/MultiRoleWrapper filters it
 * (offline.TrimmableManifest): a copy keeping only the given stream keys.
 */
package offline;

import java.util.List;

public interface TrimmableManifest {
    Object copy(List<?> streamKeys);
}
