/*
 * Replacement for media3's VobsubParser.CueBuilder, as the merged library piece app/dispatch3/MultiTypeHolder fills it
 * (app.media.vobsub.VobsubCueBuilder): palette, plane, colours, area and the run-length decoded bitmap.
 */
package app.media.vobsub;

import android.graphics.Rect;

import androidx.media3.common.util.ParsableBitArray;

public final class VobsubCueBuilder {
    public final int[] colors = new int[4];
    public boolean hasPlane;
    public boolean hasColors;
    public int[] palette;
    public int planeWidth;
    public int planeHeight;
    public Rect boundingBox;
    public int dataOffset0 = -1;
    public int dataOffset1 = -1;

    public static int getColor(int index, int[] palette) {
        return index >= 0 && palette != null && index < palette.length ? palette[index] : palette[0];
    }

    public static int setAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha * 17) << 24);
    }

    /** Decodes the run-length field (even or odd lines) into argb. */
    public void parseRleData(ParsableBitArray bitArray, boolean evenInterlace, Rect area, int[] argb) {
        int width = area.width();
        int height = area.height();
        int x = 0;
        int y = evenInterlace ? 0 : 1;
        int outIndex = y * width;
        while (true) {
            int runLength = 0;
            int value = 0;
            for (int nibbles = 1; nibbles <= 4 && runLength < (1 << (nibbles * 2)); nibbles++) {
                if (bitArray.bitsLeft() < 4) {
                    return;
                }
                value = (value << 4) | bitArray.readBits(4);
                runLength = value >> 2;
            }
            int color = colors[value & 3];
            int end = Math.min(runLength == 0 ? width : x + runLength, width);
            for (; x < end; x++) {
                argb[outIndex++] = color;
            }
            if (x >= width) {
                y += 2;
                if (y >= height) {
                    return;
                }
                x = 0;
                outIndex = y * width;
                bitArray.byteAlign();
            }
        }
    }
}
