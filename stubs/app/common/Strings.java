/*
 * Replacement for string helpers that the app's shrinker outlined, which the merged library piece
 * app/dispatch3/MultiTypeHolder calls as app.common.Strings.
 */
package app.common;

public final class Strings {
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
