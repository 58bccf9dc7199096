package app.notification;

import kk.h0_2;

import pk.n_2;

import rj.c_2;
import kotlin.coroutines.CoroutineContext;

import rk.e_2;

/**
 * Continuation that drops whatever it is resumed with, including failures. Use it only where
 * nobody waits on the outcome.
 */
public final class EmptyContinuation implements c_2 {
    @Override
    public final CoroutineContext getContext() {
        // Read only so that the holder class is initialized first
        e_2 element = h0_2.a;
        return n_2.a;
    }

    @Override
    public final void resumeWith(Object result) {
        // Ignore
    }
}
