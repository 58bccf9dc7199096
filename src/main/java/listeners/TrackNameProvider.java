/*
 * Builds a readable track name from a media3 Format and hands back media3's default name whenever
 * its own text comes out empty. For audio, a label takes precedence over the language.
 */
package listeners;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.ui.DefaultTrackNameProvider;

import java.util.Locale;

/**
 * Track names in the VOD player's track menus: an audio track as its label or language with channels and sample rate
 * (e.g. "English (2ch) 44kHz"), a video track as height, frame rate and bitrate; media3's names otherwise.
 */
public final class TrackNameProvider implements androidx.media3.ui.TrackNameProvider {

    public final DefaultTrackNameProvider fallback;

    public TrackNameProvider(Resources resources) {
        this.fallback = new DefaultTrackNameProvider(resources);
    }

    @Override
    public String getTrackName(Format format) {
        StringBuilder name = new StringBuilder();
        if (MimeTypes.isAudio(format.sampleMimeType)) {
            if (format.label != null) {
                name.append(format.label);
            } else if (!TextUtils.isEmpty(format.language) && !"und".equals(format.language)) {
                name.append(Locale.forLanguageTag(format.language).getDisplayLanguage());
            }
            if (format.channelCount != Format.NO_VALUE) {
                name.append(" (").append(format.channelCount).append("ch)");
            }
            if (format.sampleRate != Format.NO_VALUE) {
                // Integer division truncates: 44100 Hz gives 44kHz and 48000 Hz gives 48kHz.
                name.append(' ').append(format.sampleRate / 1000).append("kHz");
            }
        } else if (MimeTypes.isVideo(format.sampleMimeType)) {
            if (format.height != Format.NO_VALUE) {
                name.append(format.height).append('p');
            }
            if (format.frameRate != Format.NO_VALUE) {
                // The cast drops fractions, so 29.97 shows as 29fps.
                name.append(" @ ").append((int) format.frameRate).append("fps");
            }
            if (format.bitrate != Format.NO_VALUE) {
                // 5000000 bps gives " - 5.00 Mbps"; Locale.US keeps the decimal point a dot.
                name.append(String.format(Locale.US, " - %.2f Mbps", format.bitrate / 1E06F));
            }
        }
        // Trimming drops the leading space when no label or language came first, e.g. " (2ch)
        // 48kHz" becomes "(2ch) 48kHz".
        String text = name.toString().trim();
        // A track that is neither audio nor video always gets the fallback name.
        return text.isEmpty() ? fallback.getTrackName(format) : text;
    }
}
