/*
 * Replacement for Guava's Preconditions as the merged library piece app/media/core/MultiRoleWrapper calls it
 * (checks.Guards).
 */
package checks;

public final class Guards {
    public static Object checkNotNull(Object value, String name) {
        return com.google.common.base.Preconditions.checkNotNull(value, name);
    }

    public static void checkState(boolean condition) {
        com.google.common.base.Preconditions.checkState(condition);
    }
}
