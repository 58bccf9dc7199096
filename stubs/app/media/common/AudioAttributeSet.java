/*
 * Replacement for media3's AudioAttributes as the merged library piece app/callbacks/RadioFocusListener reads it
 * (app.media.common.AudioAttributeSet): the content type (1 is speech).
 */
package app.media.common;

public final class AudioAttributeSet {
    public final int contentType;

    public AudioAttributeSet(int contentType) {
        this.contentType = contentType;
    }
}
