/*
 * Replacement for a library type key that the merged library piece shape/corner/PlaybackSupport asks for
 * (loader.StreamType).
 */
package loader;

public final class StreamType {
}
