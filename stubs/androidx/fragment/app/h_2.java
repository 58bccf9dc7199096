/*
 * Replacement for the fragment library's animation effect, merged by the app's shrinker as androidx.fragment.app.h_2
 * (merged library piece app/dispatch2/TaskRunner).
 */
package androidx.fragment.app;

public class h_2 extends i_2 {
}
