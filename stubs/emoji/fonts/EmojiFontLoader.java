/*
 * Replacement for emoji2's MetadataRepoLoader, as the merged library piece app/dispatch2/TaskRunner starts it
 * (emoji.fonts.EmojiFontLoader).
 */
package emoji.fonts;

public interface EmojiFontLoader {
    void load(FontLoadCallback callback);
}
