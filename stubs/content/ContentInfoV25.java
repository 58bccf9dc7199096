/*
 * Replacement for androidx.core's InputContentInfoCompat API 25 implementation, as the merged library piece
 * app/callbacks/DispatchHolder builds it (content.ContentInfoV25): the platform InputContentInfo.
 */
package content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoV25 {
    public final InputContentInfo info;

    public ContentInfoV25(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
