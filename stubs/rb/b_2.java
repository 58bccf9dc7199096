/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: its log listener (rb.b_2), told of
 * each message logged at or above the log level.
 */
package rb;

public interface b_2 {
    void onLogEvent(c_2 level, String message);
}
