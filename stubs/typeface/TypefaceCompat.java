/*
 * Replacement for androidx.core's TypefaceCompat implementation object, which the merged library piece
 * app/dispatch/DispatchRunnable calls as TypefaceCompat.impl.k(context, fonts, style): the typeface of the fonts,
 * handing on to androidx.core.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

public final class TypefaceCompat {
    public static final TypefaceCompat impl = new TypefaceCompat();

    public Typeface k(Context context, emoji.fonts.FontInfo[] fonts, int style) {
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            infos[i] = fonts[i].info;
        }
        return androidx.core.graphics.TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }
}
