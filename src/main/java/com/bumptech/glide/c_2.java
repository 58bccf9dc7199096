package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Helpers that the app's shrinker merged into one class, as the files call them: androidx.core's Drawable.toBitmap,
 * OkHttp's request tags (an instance holds the tag of a request being built; r sets it), emoji2's font provider
 * lookup and media3-session's list sending.
 */
public final class c_2 {
    public Object tag;

    /** Sets the request's tag (OkHttp's Request.Builder.tag(type, tag)); returns the tags. */
    public c_2 r(kotlin.reflect.KClass<?> type, Object tag) {
        this.tag = tag;
        return this;
    }

    /** The drawable as a bitmap of its intrinsic size (a bitmap drawable gives its own bitmap); null gives null. */
    public static Bitmap x(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        Drawable copy = drawable.mutate();
        android.graphics.Rect oldBounds = copy.copyBounds();
        copy.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        copy.draw(new Canvas(bitmap));
        copy.setBounds(oldBounds);
        return bitmap;
    }

    /** emoji2's DefaultEmojiCompatConfig.create: the config of the device's emoji font provider, or null when it has none. */
    public static fontprovider.FontProviderConfig e(android.content.Context context) {
        android.content.pm.PackageManager manager = context.getPackageManager();
        java.util.List<android.content.pm.ResolveInfo> providers = manager.queryIntentContentProviders(
                new android.content.Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        for (android.content.pm.ResolveInfo info : providers) {
            if (info.providerInfo != null && info.providerInfo.applicationInfo != null
                    && (info.providerInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0) {
                emoji.FontLoaderState loader = new emoji.FontLoaderState(context, null);
                loader.request = new androidx.core.provider.FontRequest(info.providerInfo.authority, info.providerInfo.packageName,
                        "emojicompat-emoji-font", java.util.Collections.emptyList());
                return new fontprovider.FontProviderConfig(loader);
            }
        }
        return null;
    }

    /** Sends a list bridge's items on a controller's channel (media3-session). */
    public static void s(app.playback.session.InputChannel channel, app.playback.session.ListBridge bridge) {
        channel.sent.addAll(bridge.items);
    }

    /**
     * Whether a download may start on the current network: Wi-Fi (or ethernet) when download_wifi_allowed (default
     * true), mobile data when download_mobile_allowed (default false).
     */
    public static boolean b(android.content.Context context, data.ApiClient settings) {
        android.content.SharedPreferences prefs = settings.sharedPreferences;
        if (androidx.nemosofts.utils.NetworkUtils.isConnectedWifi(context) || androidx.nemosofts.utils.NetworkUtils.isConnectedEthernet(context)) {
            return prefs.getBoolean("download_wifi_allowed", true);
        }
        return androidx.nemosofts.utils.NetworkUtils.isConnectedMobile(context) && prefs.getBoolean("download_mobile_allowed", false);
    }
}
