/*
 * Replacement for the datatransport runtime's DefaultScheduler store lambda, merged by the app's shrinker as
 * transport.MenuItemClickListener(runtime, request, event, kind), which the merged library piece
 * app/dispatch2/TaskRunner runs under the guard: the event is stored for its backend.
 */
package transport;

import event.EventContext;
import event.EventRequest;

public final class MenuItemClickListener implements Runnable {
    private final TransportRuntime runtime;
    private final EventRequest request;
    private final EventContext event;

    public MenuItemClickListener(TransportRuntime runtime, EventRequest request, EventContext event, int kind) {
        this.runtime = runtime;
        this.request = request;
        this.event = event;
    }

    @Override
    public void run() {
        runtime.stored.add(new Object[]{request, event});
    }
}
