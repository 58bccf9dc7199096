/*
 * Reacts to audio focus changes in two ways, chosen by kind: kind 0 pauses the radio player on a
 * full or transient loss, and any other kind drives an AudioFocusManager. For the manager, a gain,
 * a full loss and a transient loss each send message 33 to the playback worker's handler with arg1
 * 1, -1 or 0, and record focus states 2, 1 or 3. A duck request with non-speech content only
 * records state 4, and unrecognised values are logged.
 */
package app.callbacks;

import android.media.AudioManager;

import app.logging.LogHelper;
import app.media.audio.AudioFocusManager;
import app.media.common.AudioAttributeSet;
import app.media.player.PlaybackWorker;
import app.media.util.HandlerMessage;
import app.media.util.HandlerWrapper;

import com.lantabex.activity.RadioActivity;

public final class RadioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    /**
     * 0 selects the radio behaviour; every other value treats the target as an AudioFocusManager.
     */
    public final int kind;
    public final Object target;

    public RadioFocusListener(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (kind) {
            case 0:
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    // Any exception from the player is swallowed here so the focus callback cannot
                    // stop the activity.
                    try {
                        if (((RadioActivity) target).player.isPlaying()) {
                            ((RadioActivity) target).pausePlayer();
                        }
                    } catch (Exception ignored) {
                    }
                }
                break;
            default: {
                AudioFocusManager manager = (AudioFocusManager) target;
                // Transient loss and duck requests go to the else branch below; full loss and gain
                // are handled here.
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
                        && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    if (focusChange != AudioManager.AUDIOFOCUS_LOSS) {
                        if (focusChange != AudioManager.AUDIOFOCUS_GAIN) {
                            LogHelper.warn(focusChange, "Unknown focus change type: ", "AudioFocusManager");
                        } else {
                            manager.setAudioFocusState(2);
                            PlaybackWorker worker = manager.playerControl;
                            if (worker != null) {
                                HandlerWrapper handler = worker.handler;
                                HandlerMessage systemMessage = HandlerWrapper.obtainSystemMessage();
                                // arg1 1 tells the playback worker that focus was regained.
                                systemMessage.message = handler.handler.obtainMessage(33, 1, 0);
                                systemMessage.sendToTarget();
                            }
                        }
                    } else {
                        // On full loss the worker is notified with arg1 -1 before focus is
                        // abandoned and the state set to 1.
                        PlaybackWorker worker = manager.playerControl;
                        if (worker != null) {
                            HandlerWrapper handler = worker.handler;
                            HandlerMessage systemMessage = HandlerWrapper.obtainSystemMessage();
                            systemMessage.message = handler.handler.obtainMessage(33, -1, 0);
                            systemMessage.sendToTarget();
                        }
                        manager.abandonAudioFocus();
                        manager.setAudioFocusState(1);
                    }
                } else {
                    if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        // Ducking is only skipped for speech content
                        AudioAttributeSet attributes = manager.audioAttributes;
                        // A missing attribute set counts as non-speech, so it also records state 4
                        // and returns without messaging the worker.
                        if (attributes == null || attributes.contentType != 1) {
                            manager.setAudioFocusState(4);
                            return;
                        }
                    }
                    // A transient loss, or a duck request for speech content, reaches here and
                    // sends arg1 0, treating both the same way.
                    PlaybackWorker worker = manager.playerControl;
                    if (worker != null) {
                        HandlerWrapper handler = worker.handler;
                        HandlerMessage systemMessage = HandlerWrapper.obtainSystemMessage();
                        systemMessage.message = handler.handler.obtainMessage(33, 0, 0);
                        systemMessage.sendToTarget();
                    }
                    manager.setAudioFocusState(3);
                }
                break;
            }
        }
    }
}
