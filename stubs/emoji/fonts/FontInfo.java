/*
 * Replacement for androidx.core's FontsContractCompat.FontInfo as the merged library piece
 * app/dispatch/DispatchRunnable reads it (emoji.fonts.FontInfo): the result code and URI of a font from a provider.
 */
package emoji.fonts;

import android.net.Uri;

public final class FontInfo {
    public final Uri uri;
    public final int resultCode;
    public final androidx.core.provider.FontsContractCompat.FontInfo info;

    public FontInfo(androidx.core.provider.FontsContractCompat.FontInfo info) {
        this.info = info;
        this.uri = info.getUri();
        this.resultCode = info.getResultCode();
    }
}
