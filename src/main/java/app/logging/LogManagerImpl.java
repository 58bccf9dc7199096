/*
 * Passes log-level, alert-level and listener calls straight to the OneSignal Logging singleton, so
 * every instance reads and writes the same shared settings. Because the constructor sets the
 * levels to WARN and NONE, creating a new instance overwrites any levels set earlier.
 */
package app.logging;

import com.onesignal.debug.internal.logging.Logging;

import rb.a_2;
import rb.b_2;
import rb.c_2;

public final class LogManagerImpl implements a_2 {
    public LogManagerImpl() {
        setLogLevel(c_2.WARN);
        setAlertLevel(c_2.NONE);
    }

    @Override
    public void addLogListener(b_2 listener) {
        Logging.INSTANCE.addListener(listener);
    }

    @Override
    public c_2 getAlertLevel() {
        return Logging.getVisualLogLevel();
    }

    @Override
    public c_2 getLogLevel() {
        return Logging.getLogLevel();
    }

    @Override
    public void removeLogListener(b_2 listener) {
        Logging.INSTANCE.removeListener(listener);
    }

    @Override
    public void setAlertLevel(c_2 level) {
        Logging.setVisualLogLevel(level);
    }

    @Override
    public void setLogLevel(c_2 level) {
        Logging.setLogLevel(level);
    }
}
