/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: its debug manager interface (rb.a_2),
 * which the merged piece app/logging/LogManagerImpl implements.
 */
package rb;

public interface a_2 {
    void addLogListener(b_2 listener);

    c_2 getAlertLevel();

    c_2 getLogLevel();

    void removeLogListener(b_2 listener);

    void setAlertLevel(c_2 level);

    void setLogLevel(c_2 level);
}
