/*
 * Closeable tracker contract that gives its current state, shuts down, and accepts a uh.o_2
 * builder with its context.
 */
package app.telemetry;

import java.io.Closeable;

public interface TrackerService extends Closeable {
    rh.b_2 getCurrentState();

    rh.b_2 shutdown();

    void submitTask(hg.a_2 context, uh.o_2 child);
}
