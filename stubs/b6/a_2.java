/*
 * Replacement for Glide's AssetUriLoader.AssetFetcherFactory, as the merged library piece
 * app/stream/parser/StreamAdapter implements it (b6.a_2): C builds the fetcher of an asset.
 */
package b6;

import android.content.res.AssetManager;

public interface a_2 {
    com.bumptech.glide.load.data.d_2 C(AssetManager assetManager, String assetPath);
}
