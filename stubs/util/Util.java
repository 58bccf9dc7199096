/*
 * Replacement for media3's Util as the merged library piece androidx/nemosofts/material/ClickActionListener reads it
 * (util.Util.TAG).
 */
package util;

public final class Util {
    public static final String TAG = "Util";
}
