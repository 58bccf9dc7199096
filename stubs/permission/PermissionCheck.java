/*
 * androidx.core's ContextCompat.checkSelfPermission under the name that the merged library piece
 * app/wrapper/MultiTypeWrapper gives it (permission.PermissionCheck.checkSelf): 0 when granted.
 */
package permission;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionCheck {
    public static int checkSelf(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
