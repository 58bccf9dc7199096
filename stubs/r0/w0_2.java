/*
 * Replacement for an androidx.core holder class that the merged library piece app/ui/callbacks/UiTaskRunnable reads
 * (r0.w0_2.a) only so that it is initialised.
 */
package r0;

public final class w0_2 {
    public static final Object a = new Object();
}
