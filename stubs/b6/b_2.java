/*
 * Replacement for Glide's AssetUriLoader, as the merged library piece app/stream/parser/StreamAdapter builds it
 * (b6.b_2(kind, assets, factory)): loads file:///android_asset/ URIs.
 */
package b6;

import android.content.res.AssetManager;
import android.net.Uri;

public final class b_2 implements v_2 {
    public final AssetManager assetManager;
    public final a_2 factory;

    public b_2(int kind, AssetManager assetManager, a_2 factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public boolean handles(Object model) {
        if (!(model instanceof Uri)) {
            return false;
        }
        Uri uri = (Uri) model;
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }
}
