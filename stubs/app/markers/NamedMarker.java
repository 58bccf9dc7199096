/*
 * Replacement for kotlinx.coroutines' internal Symbol (a named marker object), which the merged library piece
 * app/channels/ChannelsKt names app.markers.NamedMarker: written from its callers.
 */
package app.markers;

public final class NamedMarker {
    public final String name;

    /** kind: the kind number of the class it was merged into, which changes nothing here */
    public NamedMarker(String name, int kind) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
