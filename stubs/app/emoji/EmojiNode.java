/*
 * Replacement for emoji2's MetadataRepo.Node (a trie of code points), as the merged library piece
 * app/dispatch3/MultiTypeHolder fills it (app.emoji.EmojiNode(capacity)): put adds an emoji under its code points.
 */
package app.emoji;

import android.util.SparseArray;

import app.emoji.flatbuffer.MetadataList;

public final class EmojiNode {
    public final SparseArray<EmojiNode> children;
    public EmojiMetadata data;

    public EmojiNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds the emoji under its code points from start to end. */
    public void put(EmojiMetadata metadata, int start, int end) {
        MetadataList item = metadata.getMetadataItem();
        int offset = item.vtableOffset(16);
        int codepoint = 0;
        if (offset != 0) {
            int vector = offset + item.bbPos;
            vector += item.bb.getInt(vector);
            codepoint = item.bb.getInt(vector + 4 + start * 4);
        }
        EmojiNode node = children.get(codepoint);
        if (node == null) {
            node = new EmojiNode(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(metadata, start + 1, end);
        } else {
            node.data = metadata;
        }
    }
}
