/*
 * Guava's Preconditions.checkNotNull as the merged library piece net/obrelia/ExtraHeaders calls it (qi.a_2.o(value,
 * name)).
 */
package qi;

public final class a_2 {
    public static Object o(Object value, String name) {
        return com.google.common.base.Preconditions.checkNotNull(value, name);
    }
}
