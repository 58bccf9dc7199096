/*
 * Replacement for media3's package-private AudioFocusManager, which the merged library piece
 * app/callbacks/RadioFocusListener drives as app.media.audio.AudioFocusManager: the audio focus state, the player it
 * tells of changes, and the attributes of what plays.
 */
package app.media.audio;

import android.content.Context;
import android.media.AudioManager;

import app.media.common.AudioAttributeSet;
import app.media.player.PlaybackWorker;

public final class AudioFocusManager {
    public final AudioManager audioManager;
    public final AudioManager.OnAudioFocusChangeListener listener;
    public PlaybackWorker playerControl;
    public AudioAttributeSet audioAttributes;
    public int audioFocusState;

    public AudioFocusManager(Context context, PlaybackWorker playerControl) {
        this.audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        this.playerControl = playerControl;
        this.listener = new app.callbacks.RadioFocusListener(this, 1);
    }

    public void setAudioFocusState(int audioFocusState) {
        this.audioFocusState = audioFocusState;
    }

    public void abandonAudioFocus() {
        if (audioFocusState != 0) {
            audioManager.abandonAudioFocus(listener);
        }
    }
}
