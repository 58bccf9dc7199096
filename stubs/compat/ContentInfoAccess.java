/*
 * Replacement for androidx.core's ContentInfoCompat.Compat (its implementations are private), as the merged library
 * piece app/wrapper/MultiTypeWrapper implements it (compat.ContentInfoAccess): the wrapped platform ContentInfo and
 * its parts.
 */
package compat;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccess {
    ContentInfo getContentInfo();

    int getFlags2();

    int getSource2();

    ClipData getClip2();
}
