/*
 * Replacement for androidx.core's FontsContractCompat ContentQueryWrapper (private), which the merged library piece
 * app/wrapper/MultiTypeWrapper implements as provider.ContentQuery: a query to a font provider, and its release.
 */
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface ContentQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
