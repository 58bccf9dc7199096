/*
 * Replacement for media3's CuesWithTiming, as the merged library piece app/dispatch3/MultiTypeHolder outputs it
 * (app.media.text.CuesWithTiming): cues, their start and duration.
 */
package app.media.text;

import java.util.List;

public final class CuesWithTiming {
    public final List<?> cues;
    public final long startTimeUs;
    public final long durationUs;

    public CuesWithTiming(List<?> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
