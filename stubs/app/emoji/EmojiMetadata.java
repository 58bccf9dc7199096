/*
 * Replacement for emoji2's EmojiMetadata, as the merged library piece app/dispatch3/MultiTypeHolder builds it
 * (app.emoji.EmojiMetadata(repo, index)): the metadata item of one emoji.
 */
package app.emoji;

import app.dispatch3.MultiTypeHolder;
import app.emoji.flatbuffer.MetadataList;

public final class EmojiMetadata {
    public final MultiTypeHolder repo;
    public final int index;

    public EmojiMetadata(MultiTypeHolder repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    public MetadataList getMetadataItem() {
        return ((MetadataList) repo.primary).item(index);
    }
}
