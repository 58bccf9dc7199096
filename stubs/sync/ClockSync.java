/*
 * Replacement for media3's SntpClient state, as the merged library piece app/callbacks/DispatchHolder reads it
 * (sync.ClockSync): whether the clock was synchronised, under its lock.
 */
package sync;

public final class ClockSync {
    public static final Object lock = new Object();
    public static boolean synced;
}
