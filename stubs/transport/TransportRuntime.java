/*
 * Replacement for the datatransport runtime's DefaultScheduler internals, as the merged library piece
 * app/dispatch2/TaskRunner schedules an event with them (transport.TransportRuntime): the logger, the backends by
 * name, and the guard that runs the storing of events.
 */
package transport;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import transport.backend.TransportFactory;

public final class TransportRuntime {
    public static final Logger LOGGER = Logger.getLogger(TransportRuntime.class.getName());
    public final Backends backendRegistry = new Backends();
    public final Guard guard = new Guard();
    public final java.util.List<Object> stored = new java.util.ArrayList<>();

    public static final class Backends {
        public final Map<String, TransportFactory> byName = new HashMap<>();

        public TransportFactory get(String name) {
            return byName.get(name);
        }
    }

    /** Runs work under one lock, as the event store's synchronization guard does. */
    public static final class Guard {
        public synchronized void runGuarded(Runnable work) {
            work.run();
        }
    }
}
