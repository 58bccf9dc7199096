/*
 * Replacement for lifecycle's ViewModelProvider.Factory, as the merged library piece app/dispatch3/MultiTypeHolder
 * creates view models with it (androidx.lifecycle.a1): b by Kotlin class with extras, c by Java class with extras, a
 * by Java class.
 */
package androidx.lifecycle;

public interface a1 {
    default y0_2 b(kotlin.jvm.internal.d_2 modelClass, Object extras) {
        return c(modelClass.a(), extras);
    }

    default y0_2 c(Class<?> modelClass, Object extras) {
        return a(modelClass);
    }

    y0_2 a(Class<?> modelClass);
}
