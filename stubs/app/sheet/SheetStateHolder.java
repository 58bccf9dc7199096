/*
 * Replacement for the holder of a side sheet behaviour that the merged library piece app/callbacks/DispatchRunnable
 * reads (app.sheet.SheetStateHolder).
 */
package app.sheet;

public final class SheetStateHolder {
    public final Object behavior;

    public SheetStateHolder(Object behavior) {
        this.behavior = behavior;
    }
}
