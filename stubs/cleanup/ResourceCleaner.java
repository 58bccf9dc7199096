/*
 * Replacement for a library cleaner that the merged library piece app/dispatch/DispatchRunnable runs by default
 * (cleanup.ResourceCleaner.clean): closes what it holds.
 */
package cleanup;

import java.io.Closeable;
import java.io.IOException;

public final class ResourceCleaner {
    public final Closeable resource;

    public ResourceCleaner(Closeable resource) {
        this.resource = resource;
    }

    public static void clean(ResourceCleaner cleaner) {
        try {
            cleaner.resource.close();
        } catch (IOException ignored) {
            // nothing is left to clean
        }
    }
}
