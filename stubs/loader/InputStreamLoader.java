/*
 * Replacement for Glide's model loader over a stream loader, as the merged library piece shape/corner/PlaybackSupport
 * builds it (loader.InputStreamLoader(delegate, kind)).
 */
package loader;

public final class InputStreamLoader implements Loader {
    public final Object delegate;

    public InputStreamLoader(Object delegate, int kind) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Object model) {
        return delegate instanceof Loader && ((Loader) delegate).handles(model);
    }
}
