/*
 * Replacement for a library holder class that the merged library piece app/notification/EmptyContinuation reads
 * (kk.h0_2.a) only so that it is initialised: it holds one element.
 */
package kk;

public final class h0_2 {
    public static final rk.e_2 a = new rk.e_2() {
    };
}
