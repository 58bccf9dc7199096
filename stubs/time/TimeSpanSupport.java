/*
 * Replacement for a constant of Kotlin's Duration internals that the merged library piece app/util/AppUtils reads as
 * time.TimeSpanSupport.FLAG (the bit that marks milliseconds).
 */
package time;

public final class TimeSpanSupport {
    public static final int FLAG = 1;
}
