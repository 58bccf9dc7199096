/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.theme;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Keeps the chosen colour page of the themes (0 classic, 1 dark, 2 dark grey, 3 dark blue) and the dark mode.
 */
public class ThemeEngine {

    private final SharedPreferences prefs;

    public ThemeEngine(Context context) {
        prefs = context.getSharedPreferences("nemosofts_theme", Context.MODE_PRIVATE);
    }

    public int getThemePage() {
        return prefs.getInt("theme_page", 0);
    }

    public void setThemePage(int page) {
        prefs.edit().putInt("theme_page", page).apply();
    }

    /**
     * Stores the mode and applies it: true is the night (dark) mode.
     */
    public void setThemeMode(Boolean dark) {
        boolean night = Boolean.TRUE.equals(dark);
        prefs.edit().putBoolean("theme_mode", night).apply();
        AppCompatDelegate.setDefaultNightMode(night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }
}
