/*
 * Lazily creates and caches one TransportBackend per name, finding its factory through
 * FactoryLookup and passing a creation context built from the options' context and clocks.
 */
package transport.backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.HashMap;

import lookup.FactoryLookup;

import support.DialogHelper;

public final class BackendRegistry {
    public final HashMap factories = new HashMap();
    public final FactoryLookup registry;
    public final DialogHelper options;

    public BackendRegistry(Context applicationContext, DialogHelper options) {
        FactoryLookup backendRegistry = new FactoryLookup(applicationContext, 27);

        this.registry = backendRegistry;
        this.options = options;
    }

    /**
     * Synchronized so concurrent first requests for a name create one backend and the map is never
     * read mid-write. A name with no factory returns null and is not cached, so the lookup repeats
     * on every call.
     */
    public final synchronized TransportBackend getBackend(String backendName) {
        if (this.factories.containsKey(backendName)) {
            return (TransportBackend) this.factories.get(backendName);
        }
        CctBackendFactory factory = registry.findFactory(backendName);
        if (factory == null) {
            return null;
        }
        DialogHelper options = this.options;
        time.Clock wallTimeClock = (time.Clock) options.wallClock;
        time.Clock uptimeClock = (time.Clock) options.monotonicClock;
        CreationContext creationContext =
                new CreationContext(
                        (Context) options.context, wallTimeClock, uptimeClock, backendName);
        TransportBackend transportFactory = factory.create(creationContext);
        this.factories.put(backendName, transportFactory);

        return transportFactory;
    }
}
