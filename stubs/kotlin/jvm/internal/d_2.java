/*
 * Replacement for Kotlin's ClassReference (a KClass of a Java class), as the merged library piece
 * app/dispatch3/MultiTypeHolder uses it (kotlin.jvm.internal.d_2): c whether a value is an instance, a() the Java
 * class.
 */
package kotlin.jvm.internal;

public final class d_2 {
    private final Class<?> jClass;

    public d_2(Class<?> jClass) {
        this.jClass = jClass;
    }

    public boolean c(Object value) {
        return jClass.isInstance(value);
    }

    public Class<?> a() {
        return jClass;
    }
}
