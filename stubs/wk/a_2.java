/*
 * Replacement for OkHttp 4's internal concurrent Task (OkHttp 3.10 in the build has no task runner), as the merged
 * library piece app/ui/callbacks/UiTaskRunnable runs it (wk.a_2): a its name, c its queue, a() runs it once and gives
 * the delay before its next run in nanoseconds, or -1.
 */
package wk;

public abstract class a_2 {
    public final String a;
    public d_2 c;

    public a_2(String name) {
        this.a = name;
    }

    public abstract long a();
}
