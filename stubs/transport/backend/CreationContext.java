/*
 * Replacement for the datatransport runtime's generated AutoValue_CreationContext, which the merged library piece
 * transport/backend/BackendRegistry builds as transport.backend.CreationContext: what a backend is created with.
 */
package transport.backend;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * Unlike the generated AutoValue class, which throws NullPointerException on null arguments, this
 * stub accepts nulls and has no value equality.
 */
public final class CreationContext extends com.google.android.datatransport.runtime.backends.CreationContext {
    private final Context applicationContext;
    private final Clock wallClock;
    private final Clock monotonicClock;
    private final String backendName;

    public CreationContext(Context applicationContext, Clock wallClock, Clock monotonicClock, String backendName) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }

    @Override
    public Context getApplicationContext() {
        return applicationContext;
    }

    @Override
    public Clock getWallClock() {
        return wallClock;
    }

    @Override
    public Clock getMonotonicClock() {
        return monotonicClock;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }
}
