/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

/**
 * Facts about the device the app runs on.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True on a TV box: the UI mode is television.
     */
    public static boolean isTvBox(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * The device's Android id (Settings.Secure.ANDROID_ID).
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The width in pixels of one of columns columns across the screen, with spacing pixels around each.
     */
    public static int getColumnWidth(Context context, int columns, int spacing) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (screenWidth - spacing * (columns + 1)) / columns;
    }

    public static boolean isLandscapeView(int width, int height) {
        return width > height;
    }
}
