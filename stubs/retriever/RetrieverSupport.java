/*
 * Replacement for media3's MetadataRetriever media source helpers, as the merged library piece
 * shape/corner/PlaybackSupport implements them (retriever.RetrieverSupport): a retriever or extractor reads from a
 * source.
 */
package retriever;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface RetrieverSupport {
    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);

    void setExtractorSource(MediaExtractor extractor, Object source) throws IOException;
}
