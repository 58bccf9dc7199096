/*
 * Replacement for Glide's ModelLoader, as the merged library piece shape/corner/PlaybackSupport returns it
 * (loader.Loader).
 */
package loader;

public interface Loader {
    boolean handles(Object model);
}
