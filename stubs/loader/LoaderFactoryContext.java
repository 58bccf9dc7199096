/*
 * Replacement for Glide's MultiModelLoaderFactory, as the merged library piece shape/corner/PlaybackSupport builds a
 * loader from it (loader.LoaderFactoryContext.build(modelClass, dataClass)).
 */
package loader;

import java.util.HashMap;
import java.util.Map;

public final class LoaderFactoryContext {
    public final Map<String, Loader> loaders = new HashMap<>();

    public Object build(Class modelClass, Class dataClass) {
        return loaders.get(modelClass.getName() + "->" + dataClass.getName());
    }
}
