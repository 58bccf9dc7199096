/*
 * Replacement for media3's Cue in the form of its full (private) constructor, as the merged library piece
 * app/dispatch3/MultiTypeHolder builds bitmap cues (app.media.cue.Cue): the cue, built with media3's Cue.Builder.
 */
package app.media.cue;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * Unlike media3's Cue, which takes these arguments itself, this class only wraps one: the
 * arguments go through media3's Cue.Builder, and the built Cue sits in the cue field.
 */
public final class Cue {
    public final androidx.media3.common.text.Cue cue;

    public Cue(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float line,
            int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size,
            float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees, int zIndex) {
        androidx.media3.common.text.Cue.Builder builder = new androidx.media3.common.text.Cue.Builder()
                .setTextAlignment(textAlignment)
                .setMultiRowAlignment(multiRowAlignment)
                .setLine(line, lineType)
                .setLineAnchor(lineAnchor)
                .setPosition(position)
                .setPositionAnchor(positionAnchor)
                .setTextSize(textSize, textSizeType)
                .setSize(size)
                .setBitmapHeight(bitmapHeight)
                .setVerticalType(verticalType)
                .setShearDegrees(shearDegrees)
                .setZIndex(zIndex);
        if (text != null) {
            builder.setText(text);
        }
        if (bitmap != null) {
            builder.setBitmap(bitmap);
        }
        if (windowColorSet) {
            builder.setWindowColor(windowColor);
        }
        this.cue = builder.build();
    }
}
