/*
 * Replacement for okio's AsyncTimeout watchdog thread, as the merged library piece shape/corner/PlaybackSupport starts
 * it (watchdog.WatchdogThread(name)): it waits for the earliest timeout and times it out.
 */
package watchdog;

import buffer.TimeoutNode;
import shape.corner.PlaybackSupport;

public final class WatchdogThread extends Thread {
    public WatchdogThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        while (true) {
            TimeoutNode expired;
            TimeoutNode.lock.lock();
            try {
                expired = PlaybackSupport.awaitTimeout();
                if (expired == TimeoutNode.head) {
                    TimeoutNode.head = null;
                    return;
                }
            } catch (InterruptedException e) {
                continue;
            } finally {
                TimeoutNode.lock.unlock();
            }
            if (expired != null) {
                expired.state = 2;
            }
        }
    }
}
