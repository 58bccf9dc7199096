/*
 * Stand-in for the push SDK OneSignal (com.onesignal:OneSignal), which no registry serves: its log levels (rb.c_2), the ones
 * the merged piece app/logging/LogManagerImpl names.
 */
package rb;

public enum c_2 {
    NONE,
    WARN
}
