/*
 * Replacement for emoji2's DefaultEmojiCompatConfig loader settings, as the merged library piece
 * app/dispatch2/TaskRunner reads them (emoji.EmojiLoaderConfig): the context.
 */
package emoji;

import android.content.Context;

public final class EmojiLoaderConfig {
    public final Context context;

    public EmojiLoaderConfig(Context context) {
        this.context = context;
    }
}
