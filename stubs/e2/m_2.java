/*
 * Replacement for media3's MediaSourceEventListener.EventDispatcher as the merged library piece
 * app/callbacks/CallbackAdapter reads it (e2.m_2): the window index t and media period id u that events are sent with.
 */
package e2;

public final class m_2 {
    public final int t;
    public final Object u;

    public m_2(int windowIndex, Object mediaPeriodId) {
        this.t = windowIndex;
        this.u = mediaPeriodId;
    }
}
