/*
 * Replacement for media3's Extractor as the merged library piece app/callbacks/CallbackAdapter makes it (b3.p_2): what
 * reads one container format.
 */
package b3;

import androidx.media3.common.Format;

public interface p_2 {
    /** The format of the track this extractor reads. */
    Format format();
}
