/*
 * Replacement for firebase-inappmessaging-display's FirebaseInAppMessagingDisplay, as the merged library piece
 * app/stream/parser/StreamAdapter dismisses its message (g9.g_2): B the message shown, C its callbacks, c(activity)
 * removes it.
 */
package g9;

import android.app.Activity;

public class g_2 {
    public Object B;
    public e9.t_2 C;
    public Activity shownOn;

    public void c(Activity activity) {
        if (shownOn == activity) {
            shownOn = null;
        }
    }
}
