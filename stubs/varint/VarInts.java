/*
 * Replacement for protobuf's CodedOutputStream.computeUInt64SizeNoTag, which the merged library piece
 * app/callbacks/DispatchHolder calls as varint.VarInts.sizeOf(value): the bytes of a varint.
 */
package varint;

public final class VarInts {
    public static int sizeOf(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
