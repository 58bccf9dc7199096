/*
 * Replacement for media3's Assertions.checkArgument as the merged library piece app/dispatch3/MultiTypeHolder calls it
 * (app.checks.Assertions.checkArgument(message, condition)).
 */
package app.checks;

public final class Assertions {
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
