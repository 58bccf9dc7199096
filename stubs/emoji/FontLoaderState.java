/*
 * Replacement for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader, as the merged library pieces
 * app/dispatch/DispatchRunnable and app/dispatch2/TaskRunner use it (emoji.FontLoaderState): the font request, the
 * callback waiting for the emoji metadata, the executor that loads it, and the font found.
 */
package emoji;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

import com.bumptech.glide.d_2;

public class FontLoaderState implements emoji.fonts.EmojiFontLoader {
    public final Object lock = new Object();
    public final Context context;
    public final shape.corner.PlaybackSupport fontProviderHelper;
    public FontRequest request;
    public Executor executor;
    public d_2 callback;

    public FontLoaderState(Context context, shape.corner.PlaybackSupport fontProviderHelper) {
        this.context = context.getApplicationContext();
        this.fontProviderHelper = fontProviderHelper;
    }

    /** Loads the metadata on the executor (app/dispatch/DispatchRunnable kind 17); the callback is told the outcome. */
    @Override
    public void load(emoji.fonts.FontLoadCallback loadCallback) {
        synchronized (lock) {
            callback = loadCallback.callback;
            if (executor == null) {
                executor = loadCallback.executor;
            }
        }
        executor.execute(new app.dispatch.DispatchRunnable(this, 17));
    }

    /** The first font that the provider gives for the request. */
    public emoji.fonts.FontInfo retrieveFontInfo() throws Exception {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return new emoji.fonts.FontInfo(fonts[0]);
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
