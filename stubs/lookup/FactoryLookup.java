/*
 * Replacement for the datatransport runtime's package-private MetadataBackendRegistry.BackendFactoryProvider, which
 * the merged library piece transport/backend/BackendRegistry names lookup.FactoryLookup: finds the backend factory of
 * a backend name. The one backend in the build is "cct".
 */
package lookup;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

public final class FactoryLookup {
    public final Context applicationContext;

    /** kind: the kind number of the class it was merged into, which changes nothing here */
    public FactoryLookup(Context applicationContext, int kind) {
        this.applicationContext = applicationContext;
    }

    public CctBackendFactory findFactory(String backendName) {
        return "cct".equals(backendName) ? new CctBackendFactory() : null;
    }
}
