/*
 * Replacement for the context that media3's DefaultMediaCodecAdapterFactory keeps, as the merged library piece
 * app/stream/parser/StreamAdapter reads it (j.l_2): a context wrapper.
 */
package j;

import android.content.Context;
import android.content.ContextWrapper;

public class l_2 extends ContextWrapper {
    public l_2(Context base) {
        super(base);
    }
}
