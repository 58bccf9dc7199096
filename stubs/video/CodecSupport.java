/*
 * Replacement for a media3 renderer part that the merged library piece shape/corner/PlaybackSupport implements as
 * video.CodecSupport: the type of track it handles.
 */
package video;

public interface CodecSupport {
    int getTrackType();
}
