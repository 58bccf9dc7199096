/*
 * Replacement for media3's ColorInfo helpers, which the merged library piece app/callbacks/CallbackDispatcher calls
 * (common.ColorInfo): the C.COLOR_SPACE of ISO primaries and the C.COLOR_RANGE of an ISO range, or -1.
 */
package common;

public final class ColorInfo {
    public static int toPrimaries(int isoColorPrimaries) {
        switch (isoColorPrimaries) {
            case 1:
                return 1;
            case 4:
            case 5:
            case 6:
            case 7:
                return 2;
            case 9:
                return 6;
            default:
                return -1;
        }
    }

    public static int toRange(int isoRange) {
        switch (isoRange) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return -1;
        }
    }
}
