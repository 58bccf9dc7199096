/*
 * Replacement for media3's TsExtractor state, as the merged library piece app/media/core/MultiRoleWrapper reads it
 * (ts.TransportStreamExtractor): payload readers by PID, program maps still awaited, and the mode (2 HLS).
 */
package ts;

import android.util.SparseArray;

public final class TransportStreamExtractor {
    public final SparseArray<Object> payloadReaders = new SparseArray<>();
    public int remainingPmts;
    public final int mode;

    public TransportStreamExtractor(int mode) {
        this.mode = mode;
    }
}
