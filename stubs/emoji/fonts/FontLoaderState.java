/*
 * Emoji2's FontRequestMetadataLoader state under the name that the merged library piece app/dispatch2/TaskRunner gives
 * it: the same as emoji.FontLoaderState.
 */
package emoji.fonts;

import android.content.Context;

public class FontLoaderState extends emoji.FontLoaderState {
    public FontLoaderState(Context context, shape.corner.PlaybackSupport fontProviderHelper) {
        super(context, fontProviderHelper);
    }
}
