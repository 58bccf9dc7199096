/*
 * Replacement for a string helper that the app's shrinker outlined, which the merged library piece
 * app/telemetry/LogLimits calls as x4.a_2.l(value, suffix, builder): appends both and returns the text.
 */
package x4;

public final class a_2 {
    public static String l(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
