/*
 * Replacement for Glide's StreamAssetPathFetcher, as the merged library piece app/stream/parser/StreamAdapter builds
 * it (j_2(assets, path, kind)): opens an asset.
 */
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class j_2 implements d_2 {
    private final AssetManager assetManager;
    private final String assetPath;

    public j_2(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public InputStream open() throws IOException {
        return assetManager.open(assetPath);
    }
}
