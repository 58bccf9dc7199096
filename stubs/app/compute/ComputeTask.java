/*
 * Replacement for the value factory of OpenTelemetry's ComponentRegistry, as the merged library piece
 * app/dispatch3/MultiTypeHolder gives it to computeIfAbsent (app.compute.ComputeTask(registry, loader)): the loader's
 * value for a name.
 */
package app.compute;

import app.loader.ValueLoader;

public final class ComputeTask implements th.c_2 {
    private final ValueLoader loader;

    public ComputeTask(Object registry, ValueLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object apply(Object name) {
        return loader.load((String) name);
    }
}
