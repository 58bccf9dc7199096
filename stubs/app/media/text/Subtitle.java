/*
 * Replacement for media3's Subtitle, as the merged library piece app/dispatch3/MultiTypeHolder returns it
 * (app.media.text.Subtitle): cues and their times.
 */
package app.media.text;

import java.util.List;

public final class Subtitle {
    public final List<CuesWithTiming> cues;

    public Subtitle(List<CuesWithTiming> cues) {
        this.cues = cues;
    }
}
