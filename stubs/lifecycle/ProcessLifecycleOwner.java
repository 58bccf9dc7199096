/*
 * Replacement for the private state of lifecycle's ProcessLifecycleOwner, as the merged library piece
 * app/dispatch/DispatchRunnable reads it after a delay (lifecycle.ProcessLifecycleOwner): x the registry, t the
 * resumed count, s the started count, u pause sent, v stop sent.
 */
package lifecycle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    public final LifecycleRegistry x = new LifecycleRegistry(this);
    public int s;
    public int t;
    public boolean u = true;
    public boolean v = true;

    @Override
    public androidx.lifecycle.Lifecycle getLifecycle() {
        return x;
    }
}
