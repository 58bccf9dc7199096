/*
 * Replacement for media3's PgsParser.CueBuilder, as the merged library piece app/dispatch3/MultiTypeHolder fills it
 * (app.media.pgs.PgsCueBuilder): plane and bitmap geometry, palette and bitmap data.
 */
package app.media.pgs;

import androidx.media3.common.util.ParsableByteArray;

public final class PgsCueBuilder {
    public final ParsableByteArray bitmapData = new ParsableByteArray();
    public final int[] colors = new int[256];
    public boolean colorsSet;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
}
