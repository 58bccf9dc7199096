/*
 * Replacement for media3's BitmapLoader, as the merged library piece app/media/core/MultiRoleWrapper asks it
 * (datasource.SourceImageLoader): a bitmap from bytes, or from metadata.
 */
package datasource;

import com.google.common.util.concurrent.ListenableFuture;

public interface SourceImageLoader {
    ListenableFuture<?> loadWithCache(byte[] data);

    ListenableFuture<?> resolveRequest(common.MediaInfo metadata);
}
