/*
 * Replacement for Guava's CollectPreconditions.checkNonnegative, which the merged library piece
 * app/media/core/MultiRoleWrapper calls as collect.ArgChecks.checkNonNegative(value, name).
 */
package collect;

public final class ArgChecks {
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
