/*
 * Turns a receiver's Context and Bundle into a NotificationState result.
 */
package app.receiver;

import android.content.Context;
import android.os.Bundle;

public interface BundleProcessor {
    NotificationState processBundleFromReceiver(Context context, Bundle bundle);
}
