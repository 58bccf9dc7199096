/*
 * Replacement for emoji2's FontRequestEmojiCompatConfig, as the merged library piece app/dispatch2/TaskRunner reads it
 * (fontprovider.FontProviderConfig): its metadata loader.
 */
package fontprovider;

public final class FontProviderConfig {
    public final Object loader;

    public FontProviderConfig(emoji.fonts.EmojiFontLoader loader) {
        this.loader = loader;
    }
}
