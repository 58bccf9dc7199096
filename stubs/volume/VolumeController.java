/*
 * Replacement for a media3 volume control that the merged library piece app/dispatch/DispatchRunnable mutes
 * (volume.VolumeController).
 */
package volume;

public interface VolumeController {
    void setVolume(float volume);
}
