package prefs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import data.ApiClient;

/**
 * Small static helpers shared by the screens: section dates, preference flags, ad extras, row inflation and
 * dialog backgrounds.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    /** True when the section (e.g. "date_tv") has never been downloaded. */
    public static Boolean readFlag(ApiClient prefs, String key) {
        return prefs.getDate(key).isEmpty();
    }

    /** The prefix (e.g. "Last updated ") followed by the section's download date. */
    public static String formatLastUpdated(ApiClient prefs, String key, StringBuilder prefix) {
        return prefix.append(prefs.getDate(key)).toString();
    }

    /** Network extras for an ad request, e.g. ("npa", "1") for non-personalised ads. */
    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static boolean isBooleanEqual(SharedPreferences prefs, String key, boolean defaultValue, Boolean expected) {
        return expected.equals(prefs.getBoolean(key, defaultValue));
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void setCount(int count, TextView view) {
        view.setText(String.valueOf(count));
    }

    public static String concat(String first, int firstValue, String second, int secondValue, String third) {
        return first + firstValue + second + secondValue + third;
    }

    public static void applyTransparentBackground(Dialog dialog, int colorId) {
        dialog.getWindow().setBackgroundDrawableResource(colorId);
    }
}
