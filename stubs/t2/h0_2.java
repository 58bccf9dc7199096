/*
 * Replacement for media3's MediaSourceEventListener as the merged library piece app/callbacks/CallbackAdapter tells it
 * (t2.h0_2): M is told that the format of what plays changed downstream.
 */
package t2;

public interface h0_2 {
    void M(int windowIndex, b0_2 mediaPeriodId, q2.g_2 mediaLoadData);
}
