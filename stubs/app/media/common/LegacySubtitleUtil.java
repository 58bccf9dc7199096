/*
 * Replacement for media3's LegacySubtitleUtil.toLegacySubtitle, which the merged library piece
 * app/dispatch3/MultiTypeHolder calls as app.media.common.LegacySubtitleUtil.toLegacySubtitle(parser, data, length):
 * the cues the parser outputs, as one subtitle.
 */
package app.media.common;

import java.util.ArrayList;
import java.util.List;

import app.media.text.CuesWithTiming;
import app.media.text.OutputOptions;
import app.media.text.Subtitle;
import app.media.text.SubtitleParser;

public final class LegacySubtitleUtil {
    public static Subtitle toLegacySubtitle(SubtitleParser parser, byte[] data, int length) {
        List<CuesWithTiming> cues = new ArrayList<>();
        parser.parse(data, 0, length, OutputOptions.ALL, cues::add);
        return new Subtitle(cues);
    }
}
