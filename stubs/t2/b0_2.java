/*
 * Replacement for media3's MediaSource.MediaPeriodId, as the merged library piece app/callbacks/CallbackAdapter passes
 * it on (t2.b0_2): the period a media source event belongs to.
 */
package t2;

public final class b0_2 {
    public final Object periodUid;

    public b0_2(Object periodUid) {
        this.periodUid = periodUid;
    }
}
