package wl;

import android.app.Activity;
import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.ts.DefaultTsPayloadReaderFactory;
import androidx.media3.ui.PlayerView;

import com.lantabex.utils.player.CustomPlayerView;

/**
 * The pieces both players build their ExoPlayer from: extractors, renderers (hardware or software decoding, after the
 * hardware_decoding setting), the track selector, and the player view's setup.
 */
public final class VarintSize {

    private VarintSize() {
    }

    /** Extractors for progressive streams: MPEG-TS without IDR key frames is accepted, and constant-bitrate files can seek. */
    public static DefaultExtractorsFactory buildExtractorsFactory() {
        return new DefaultExtractorsFactory()
                .setTsExtractorFlags(DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES)
                .setConstantBitrateSeekingEnabled(true);
    }

    /** Hardware decoding uses the device's codecs first; software decoding prefers extension and software codecs. */
    public static DefaultRenderersFactory buildRenderersFactory(Context context, boolean hardwareDecoding) {
        DefaultRenderersFactory factory = new DefaultRenderersFactory(context).setEnableDecoderFallback(true);
        if (!hardwareDecoding) {
            factory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            factory.setMediaCodecSelector(MediaCodecSelector.PREFER_SOFTWARE);
        }
        return factory;
    }

    /** Subtitles follow the system caption settings. */
    public static DefaultTrackSelector buildTrackSelector(Context context) {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(context));
        return trackSelector;
    }

    /** The screens show their own loading spinner, and the last frame stays while a stream is replaced. */
    public static void setupPlayerView(Activity activity, CustomPlayerView playerView) {
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER);
        playerView.setKeepContentOnPlayerReset(true);
        playerView.setShowShuffleButton(false);
    }
}
