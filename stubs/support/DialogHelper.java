/*
 * Replacement for the datatransport runtime's CreationContextFactory (the application context and the two clocks that
 * backends are created with), which the merged library pieces transport/backend name support.DialogHelper.
 */
package support;

import android.content.Context;
import android.os.SystemClock;

public final class DialogHelper {
    public final Object context;
    public final Object wallClock = (time.Clock) System::currentTimeMillis;
    public final Object monotonicClock = (time.Clock) SystemClock::elapsedRealtime;
    public final Object encoding;
    public final Object encoder;

    /** kind: the kind number of the class it was merged into, which changes nothing here */
    public DialogHelper(Context context, Object encoding, Object encoder, int kind) {
        this.context = context;
        this.encoding = encoding;
        this.encoder = encoder;
    }
}
