/*
 * Replacement for androidx.core's FontRequestWorker.TypefaceResult, as the merged library piece
 * app/media/core/MultiRoleWrapper reads it (emoji.fonts.FontLoadResult): the typeface or the result code.
 */
package emoji.fonts;

import android.graphics.Typeface;

public final class FontLoadResult {
    public final Typeface typeface;
    public final int resultCode;

    public FontLoadResult(Typeface typeface, int resultCode) {
        this.typeface = typeface;
        this.resultCode = resultCode;
    }
}
