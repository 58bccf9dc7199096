/*
 * Queue-backed executor whose tasks run on whichever thread calls drainQueue. execute enqueues a
 * task and unparks the waiting runner. shutdown marks the queue with NO_RUNNER and runs any
 * leftovers on the calling thread. After that, execute takes the task back out and throws
 * RejectedExecutionException only when e_2.b is true.
 */
package net.obrelia;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.LockSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.obrelia.e_2;

public final class SerialExecutor extends ConcurrentLinkedQueue<Runnable> implements Executor {
    public static final Logger logger = Logger.getLogger(SerialExecutor.class.getName());
    public static final Object NO_RUNNER = new Object();
    /**
     * Holds null when no thread waits, the parked draining thread, or NO_RUNNER after shutdown.
     */
    public volatile Object runner;

    /**
     * Blocks until at least one task exists, then runs tasks until the queue is empty. It throws
     * InterruptedException if the thread is interrupted before or while waiting.
     */
    public final void drainQueue() throws InterruptedException {
        Runnable next;
        if (Thread.interrupted()) {
            throw new InterruptedException();
        }
        Object polled = poll();
        if (polled == null) {
            // The thread is published before polling again, so a task added after the first poll
            // is either seen by the re-poll or wakes this thread through unpark.
            this.runner = Thread.currentThread();
            try {
                // Park until a task arrives or the thread is interrupted.
                while (true) {
                    Object candidate = poll();
                    if (candidate == null) {
                        LockSupport.park(this);
                        if (Thread.interrupted()) {
                            throw new InterruptedException();
                        }
                    } else {
                        polled = candidate;
                        break;
                    }
                }
            } finally {
                // Clearing the runner makes later unpark calls receive null, which LockSupport
                // treats as a no-op.
                this.runner = null;
            }
        }
        do {
            Runnable task = (Runnable) polled;
            try {
                task.run();
            } catch (Throwable e) {
                logger.log(Level.WARNING, "Runnable threw exception", e);
            }
            next = (Runnable) poll();
            polled = next;
        } while (next != null);
    }

    public final void shutdown() {
        // Setting NO_RUNNER first makes any concurrent execute call take the rejection path.
        this.runner = NO_RUNNER;
        while (true) {
            Runnable runnable = (Runnable) poll();
            if (runnable == null) {
                return;
            }
            try {
                runnable.run();
            } catch (Throwable e) {
                logger.log(Level.WARNING, "Runnable threw exception", e);
            }
        }
    }

    @Override
    public void execute(Runnable runnable) {
        add(runnable);
        Object current = this.runner;
        if (current != NO_RUNNER) {
            LockSupport.unpark((Thread) current);
        } else if (remove(runnable)) {
            if (e_2.b) {
                throw new RejectedExecutionException();
            }
        }
    }
}
