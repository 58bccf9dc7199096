/*
 * Replacement for media3's manifest refresh state, as the merged library piece app/callbacks/DispatchHolder tells it
 * (media.ManifestRefresher): its callback is told of an error; onLoaded applies the loaded manifest.
 */
package media;

public class ManifestRefresher {
    public final Callback callback;
    public int loads;

    public ManifestRefresher(Callback callback) {
        this.callback = callback;
    }

    public void onLoaded() {
        loads++;
    }

    public interface Callback {
        void onManifestError(java.io.IOException error);
    }
}
