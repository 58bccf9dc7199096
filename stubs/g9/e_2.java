/*
 * Replacement for firebase-inappmessaging-display's auto-dismiss listener, as the merged library piece
 * app/stream/parser/StreamAdapter runs it (g9.e_2): z the display, x the activity.
 */
package g9;

import android.app.Activity;

public final class e_2 {
    public final g_2 z;
    public final Activity x;

    public e_2(g_2 display, Activity activity) {
        this.z = display;
        this.x = activity;
    }
}
