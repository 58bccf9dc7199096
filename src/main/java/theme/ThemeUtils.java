package theme;

import android.app.Activity;
import android.content.Intent;

import androidx.nemosofts.theme.ThemeEngine;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lantabex.R;
import com.lantabex.activity.LocalStorageActivity;
import com.lantabex.activity.PlaylistActivity;
import com.lantabex.activity.SelectPlayerActivity;
import com.lantabex.activity.SingleStreamActivity;
import com.lantabex.activity.ui.BlackPantherActivity;
import com.lantabex.activity.ui.ChristmasActivity;
import com.lantabex.activity.ui.GlossyActivity;
import com.lantabex.activity.ui.HalloweenActivity;
import com.lantabex.activity.ui.MovieUiActivity;
import com.lantabex.activity.ui.OneUIActivity;
import com.lantabex.activity.ui.PlayBoxActivity;
import com.lantabex.activity.ui.RamadanActivity;
import com.lantabex.activity.ui.SportsActivity;
import com.lantabex.activity.ui.VUIActivity;
import com.lantabex.activity.ui.VibeUIActivity;

import data.ApiClient;

/**
 * Theme and navigation helpers: the background of the chosen colour page, the home screen of the signed-in
 * account (Home key, after sign-in, after a data sync) and the QR code of the device id.
 */
public final class ThemeUtils {

    /** Home screens by the app-config value is_theme (0 when unset); 6 is the only one with snow fall. */
    private static final Class<?>[] THEME_HOMES = {OneUIActivity.class, GlossyActivity.class, PlayBoxActivity.class,
            BlackPantherActivity.class, MovieUiActivity.class, HalloweenActivity.class, ChristmasActivity.class,
            RamadanActivity.class, SportsActivity.class, VUIActivity.class, VibeUIActivity.class};

    /** Backgrounds by ThemeEngine page: 0 classic, 1 dark, 2 dark grey, 3 dark blue. */
    private static final int[] BACKGROUNDS = {R.color.theme_bg_classic, R.color.theme_bg_dark,
            R.color.theme_bg_dark_grey, R.color.theme_bg_dark_blue};

    private ThemeUtils() {
    }

    public static int getBackgroundRes(Activity activity) {
        int page = new ThemeEngine(activity).getThemePage();
        return BACKGROUNDS[page >= 0 && page < BACKGROUNDS.length ? page : 0];
    }

    /** Colour shown in place of an image while it loads or when it fails. */
    public static int getPlaceholderColor(Activity activity) {
        return R.color.theme_placeholder;
    }

    /** Opens the home screen of the current login type as a new task and closes the caller. */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(activity, homeScreen(new ApiClient(activity)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private static Class<?> homeScreen(ApiClient prefs) {
        switch (prefs.getLoginType()) {
            case "one_ui":
            case "stream":
                int theme = prefs.sharedPreferences.getInt("is_theme", 0);
                return THEME_HOMES[theme >= 0 && theme < THEME_HOMES.length ? theme : 0];
            case "playlist":
                return PlaylistActivity.class;
            case "single_stream":
                return SingleStreamActivity.class;
            case "videos":
                return LocalStorageActivity.class;
            default:
                return SelectPlayerActivity.class;
        }
    }

    public static BitMatrix createQrMatrix(int width, int height, String text) throws WriterException {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height);
    }
}
