package format;

/**
 * Number texts: a value with its unit ("5 Hours", "42") and a pair of labelled values ("startIndex: 3 > endIndex: 1").
 */
public final class PercentFormatter {

    private PercentFormatter() {
    }

    public static String format(int value, String suffix, StringBuilder text) {
        return text.append(value).append(suffix).toString();
    }

    public static String join(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }
}
