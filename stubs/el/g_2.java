/*
 * Replacement for Guava's MoreObjects.toStringHelper as the merged library piece net/obrelia/ClientCallFuture calls it
 * (el.g_2.B(object)), handing on to Guava.
 */
package el;

public final class g_2 {
    public static a3.c_2 B(Object self) {
        return new a3.c_2(com.google.common.base.MoreObjects.toStringHelper(self));
    }
}
