/*
 * Replacement for media3's Player as the merged library piece androidx/nemosofts/material/ClickActionListener
 * (media3-ui's PlayerControlView) calls it (media.Lifecycle): whether a command is available, and the track selection
 * parameters.
 */
package media;

public interface Lifecycle {
    boolean isCommandAvailable(int command);

    TrackGroupInfo getTrackParameters();

    void setTrackParameters(TrackGroupInfo parameters);
}
