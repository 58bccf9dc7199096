/*
 * Replacement for the package-private executors of firebase-common's ExecutorsRegistrar (a background, a lightweight
 * and a blocking executor, each made on first use), which the merged library piece app/callbacks/MultiRegistryHandler
 * hands out as ExecutorsRegistrar.a, b and c.
 */
package firebase.registrars;

import com.google.firebase.components.Lazy;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar {
    public static final Lazy<ScheduledExecutorService> a = new Lazy<>(() -> Executors.newScheduledThreadPool(4));
    public static final Lazy<ScheduledExecutorService> b = new Lazy<>(() -> Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final Lazy<ScheduledExecutorService> c = new Lazy<>(() -> Executors.newScheduledThreadPool(0));
}
