/*
 * Replacement for Material's SideSheetBehavior as the merged library piece app/callbacks/DispatchRunnable reads it: d,
 * a private field of the real class (the state of its view drag helper: 0 idle, 1 dragging, 2 settling).
 */
package app.sheet;

public final class SideSheetBehavior {
    public int d;
}
