/*
 * Replacement for the one-line manifest parser that the merged library piece shape/corner/PlaybackSupport calls
 * (parse.HeaderParser.parse(line)): the line, trimmed, or null.
 */
package parse;

public final class HeaderParser {
    public static Object parse(String line) {
        return line == null ? null : line.trim();
    }
}
