/*
 * Replacement for OkHttp 4's internal TaskQueue, as the merged library piece app/ui/callbacks/UiTaskRunnable logs it
 * (wk.d_2): a named queue of tasks.
 */
package wk;

public final class d_2 {
    public final String name;

    public d_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
