/*
 * Replacement for the private component factory of firebase-datatransport's TransportRegistrar, which the merged
 * library piece app/callbacks/MultiRegistryHandler calls as TransportRegistrar.c(container): the transport factory of
 * the legacy CCT destination.
 */
package firebase.registrars;

import android.content.Context;

import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.ComponentContainer;

public final class TransportRegistrar {
    public static TransportFactory c(ComponentContainer container) {
        TransportRuntime.initialize(container.get(Context.class));
        return TransportRuntime.getInstance().newFactory(CCTDestination.LEGACY_INSTANCE);
    }
}
