/*
 * Replacement for emoji2's flatbuffer MetadataList, whose table members are protected, as the merged library piece
 * app/dispatch3/MultiTypeHolder reads it (app.emoji.flatbuffer.MetadataList): bb the buffer, bbPos the table,
 * vtableOffset(o) a field's offset or 0; item(i) an emoji's metadata item.
 */
package app.emoji.flatbuffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MetadataList {
    public ByteBuffer bb;
    public int bbPos;

    /** The root table of a flatbuffer. */
    public static MetadataList getRootAsMetadataList(ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        MetadataList list = new MetadataList();
        list.bb = buffer;
        list.bbPos = buffer.getInt(buffer.position()) + buffer.position();
        return list;
    }

    public int vtableOffset(int fieldOffset) {
        int vtable = bbPos - bb.getInt(bbPos);
        return fieldOffset < bb.getShort(vtable) ? bb.getShort(vtable + fieldOffset) : 0;
    }

    /** The metadata item at index in the list's vector field (offset 6). */
    public MetadataList item(int index) {
        int offset = vtableOffset(6);
        int vector = offset + bbPos;
        vector += bb.getInt(vector);
        int element = vector + 4 + index * 4;
        MetadataList item = new MetadataList();
        item.bb = bb;
        item.bbPos = element + bb.getInt(element);
        return item;
    }
}
