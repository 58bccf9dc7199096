/*
 * Replacement for a library helper that the merged library piece app/ui/callbacks/UiTaskRunnable calls for its default
 * kind (y0.b_2.i(0)): i runs the step it is given.
 */
package y0;

public abstract class b_2 {
    public abstract void i(int step);
}
