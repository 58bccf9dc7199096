/*
 * Replacement for a string helper that the app's shrinker outlined (a prefix followed by a number), which the merged
 * library piece app/util/AppUtils names download.DownloadCallback.
 */
package download;

public final class DownloadCallback {
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
