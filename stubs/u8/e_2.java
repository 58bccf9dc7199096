/*
 * Replacement for firebase-common's package-private DelegatingScheduledExecutorService, which the merged library piece
 * app/callbacks/CompatUtils names u8.e_2 (its delegate is the field s): the same as executors.DelegatingExecutor.
 */
package u8;

import java.util.concurrent.ExecutorService;

public class e_2 extends executors.DelegatingExecutor {
    public final ExecutorService s;

    public e_2(ExecutorService delegate) {
        super(delegate);
        this.s = delegate;
    }
}
