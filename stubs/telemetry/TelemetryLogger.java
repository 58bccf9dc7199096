/*
 * Replacement for OneSignal's logger as its OpenTelemetry crash reporter uses it (telemetry.TelemetryLogger, merged
 * library piece app/media/core/MultiRoleWrapper).
 */
package telemetry;

import android.util.Log;

public class TelemetryLogger {
    public void info(String message) {
        Log.i("OneSignal", message);
    }

    public void debug(String message) {
        Log.d("OneSignal", message);
    }

    public void error(String message) {
        Log.e("OneSignal", message);
    }
}
