/*
 * Replacement for media3-smoothstreaming's SsManifest, as the merged library piece app/callbacks/DispatchHolder
 * returns it (manifest.Manifest): the manifest's URI and its top element's attributes.
 */
package manifest;

import java.util.Map;

public final class Manifest {
    public final String uri;
    public final Map<String, String> attributes;

    public Manifest(String uri, Map<String, String> attributes) {
        this.uri = uri;
        this.attributes = attributes;
    }
}
