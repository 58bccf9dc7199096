/*
 * Replacement for the platform call that the merged library piece app/dispatch2/TaskRunner makes through
 * compat.SurfaceControlCompat.applyTransaction: applies a transaction on a view's root surface control.
 */
package compat;

import android.view.AttachedSurfaceControl;
import android.view.SurfaceControl;

public final class SurfaceControlCompat {
    public static void applyTransaction(AttachedSurfaceControl surfaceControl, SurfaceControl.Transaction transaction) {
        surfaceControl.applyTransactionOnDraw(transaction);
    }
}
