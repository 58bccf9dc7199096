/*
 * Replacement for androidx.core's FontRequestWorker.TypefaceResult, as the merged library piece
 * app/media/core/MultiRoleWrapper reads it (fonts.FontLoadResult): the typeface or the result code.
 */
package fonts;

import android.graphics.Typeface;

public final class FontLoadResult {
    public final Typeface typeface;
    public final int resultCode;

    public FontLoadResult(Typeface typeface, int resultCode) {
        this.typeface = typeface;
        this.resultCode = resultCode;
    }
}
