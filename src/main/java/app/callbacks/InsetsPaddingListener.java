/*
 * Turns window insets into view padding. Each screen registers its own listener with a mode index.
 * When insets arrive, onApplyWindowInsets branches on mode, reads the insets for the types in mask
 * 519, copies their four sides onto the view's padding and returns the insets it received. The
 * branch taken changes only which static field, if any, is read first; the padding that results is
 * identical for every mode. No state is shared between calls apart from the fixed mode.
 */
package app.callbacks;

import android.view.View;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.MultipleScreenActivity;
import com.lantabex.activity.NetworkSpeedActivity;
import com.lantabex.activity.NotificationsActivity;
import com.lantabex.activity.NotificationsWebActivity;
import com.lantabex.activity.OpenVPNActivity;
import com.lantabex.activity.OpenVPNHelpActivity;
import com.lantabex.activity.OpenVPNProfileActivity;
import com.lantabex.activity.PlaylistActivity;
import com.lantabex.activity.ProfileActivity;
import com.lantabex.activity.RadioActivity;
import com.lantabex.activity.SearchActivity;
import com.lantabex.activity.SelectPlayerActivity;
import com.lantabex.activity.SeriesActivity;
import com.lantabex.activity.SettingActivity;
import com.lantabex.activity.SettingAutomationActivity;
import com.lantabex.activity.SettingClearDataActivity;
import com.lantabex.activity.SettingDownloadActivity;
import com.lantabex.activity.SettingFormatActivity;
import com.lantabex.activity.SettingGeneralActivity;
import com.lantabex.activity.SettingMultiScreenActivity;
import com.lantabex.activity.SettingPlayerActivity;
import com.lantabex.activity.SettingTimeFormatActivity;
import com.lantabex.activity.SettingUIActivity;
import com.lantabex.activity.SignInActivity;
import com.lantabex.activity.SignInCodeActivity;
import com.lantabex.activity.SignInDeviceActivity;
import com.lantabex.activity.SingleStreamActivity;
import com.lantabex.activity.TrialAccountActivity;
import com.lantabex.activity.UsersListActivity;

import java.net.CookieManager;
import java.text.DecimalFormat;

/**
 * A listener that applies the window insets as padding to the view.
 * <p>
 * Every mode pads the view the same way; each one first reads a static field of the
 * activity it was created for, which makes sure that activity class is loaded.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {

    /**
     * The index of the activity this listener was created for.
     */
    public final int mode;

    /**
     * Constructs a new {@link InsetsPaddingListener} with the specified mode.
     *
     * @param mode The index of the activity the listener is used in.
     */
    public InsetsPaddingListener(int mode) {
        // The mode is set once here and never changes, so a listener always takes the same branch
        // on every inset dispatch for its view.
        this.mode = mode;
    }

    /**
     * The framework may call this many times, for example after rotation or when system bars show
     * or hide. Each call sets the padding again from the current insets rather than adding to the
     * previous values.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Only cases 1, 2 and 10 read a static field before padding; every other case, including
        // default, just pads. Any mode outside 0 to 28, negative values included, falls to default
        // and still gets the same padding.
        switch (mode) {
            case 0:
                // setPadding replaces the view's existing padding on all four sides, so padding
                // from the layout is lost. For example, insets of left 0, top 63, right 0, bottom
                // 126 give padding (0, 63, 0, 126), even if the layout had set 16 on every side.
                Insets i = insets.getInsets(519);
                v.setPadding(i.left, i.top, i.right, i.bottom);
                break;
            case 1:
                // The value read here is held in a local and not used again. Only the read itself
                // happens before the padding is applied.
                CookieManager cookies1 = MultipleScreenActivity.cookieManager;
                Insets i1 = insets.getInsets(519);
                v.setPadding(i1.left, i1.top, i1.right, i1.bottom);
                break;
            case 2:
                // Like case 1, this reads a static field of another screen into an unused local,
                // then pads the view exactly as the other cases do.
                DecimalFormat format2 = NetworkSpeedActivity.speedFormat;
                Insets i2 = insets.getInsets(519);
                v.setPadding(i2.left, i2.top, i2.right, i2.bottom);
                break;
            case 3:
                Insets i3 = insets.getInsets(519);
                v.setPadding(i3.left, i3.top, i3.right, i3.bottom);
                break;
            case 4:
                Insets i4 = insets.getInsets(519);
                v.setPadding(i4.left, i4.top, i4.right, i4.bottom);
                break;
            case 5:
                Insets i5 = insets.getInsets(519);
                v.setPadding(i5.left, i5.top, i5.right, i5.bottom);
                break;
            case 6:
                Insets i6 = insets.getInsets(519);
                v.setPadding(i6.left, i6.top, i6.right, i6.bottom);
                break;
            case 7:
                Insets i7 = insets.getInsets(519);
                v.setPadding(i7.left, i7.top, i7.right, i7.bottom);
                break;
            case 8:
                Insets i8 = insets.getInsets(519);
                v.setPadding(i8.left, i8.top, i8.right, i8.bottom);
                break;
            case 9:
                Insets i9 = insets.getInsets(519);
                v.setPadding(i9.left, i9.top, i9.right, i9.bottom);
                break;
            case 10:
                // This is the third and last case that reads a static field first. The padding
                // step that follows matches every other case.
                CookieManager cookies10 = RadioActivity.cookieManager;
                Insets i10 = insets.getInsets(519);
                v.setPadding(i10.left, i10.top, i10.right, i10.bottom);
                break;
            case 11:
                Insets i11 = insets.getInsets(519);
                v.setPadding(i11.left, i11.top, i11.right, i11.bottom);
                break;
            case 12:
                Insets i12 = insets.getInsets(519);
                v.setPadding(i12.left, i12.top, i12.right, i12.bottom);
                break;
            case 13:
                Insets i13 = insets.getInsets(519);
                v.setPadding(i13.left, i13.top, i13.right, i13.bottom);
                break;
            case 14:
                Insets i14 = insets.getInsets(519);
                v.setPadding(i14.left, i14.top, i14.right, i14.bottom);
                break;
            case 15:
                Insets i15 = insets.getInsets(519);
                v.setPadding(i15.left, i15.top, i15.right, i15.bottom);
                break;
            case 16:
                Insets i16 = insets.getInsets(519);
                v.setPadding(i16.left, i16.top, i16.right, i16.bottom);
                break;
            case 17:
                Insets i17 = insets.getInsets(519);
                v.setPadding(i17.left, i17.top, i17.right, i17.bottom);
                break;
            case 18:
                Insets i18 = insets.getInsets(519);
                v.setPadding(i18.left, i18.top, i18.right, i18.bottom);
                break;
            case 19:
                Insets i19 = insets.getInsets(519);
                v.setPadding(i19.left, i19.top, i19.right, i19.bottom);
                break;
            case 20:
                Insets i20 = insets.getInsets(519);
                v.setPadding(i20.left, i20.top, i20.right, i20.bottom);
                break;
            case 21:
                Insets i21 = insets.getInsets(519);
                v.setPadding(i21.left, i21.top, i21.right, i21.bottom);
                break;
            case 22:
                Insets i22 = insets.getInsets(519);
                v.setPadding(i22.left, i22.top, i22.right, i22.bottom);
                break;
            case 23:
                Insets i23 = insets.getInsets(519);
                v.setPadding(i23.left, i23.top, i23.right, i23.bottom);
                break;
            case 24:
                Insets i24 = insets.getInsets(519);
                v.setPadding(i24.left, i24.top, i24.right, i24.bottom);
                break;
            case 25:
                Insets i25 = insets.getInsets(519);
                v.setPadding(i25.left, i25.top, i25.right, i25.bottom);
                break;
            case 26:
                Insets i26 = insets.getInsets(519);
                v.setPadding(i26.left, i26.top, i26.right, i26.bottom);
                break;
            case 27:
                Insets i27 = insets.getInsets(519);
                v.setPadding(i27.left, i27.top, i27.right, i27.bottom);
                break;
            case 28:
                Insets i28 = insets.getInsets(519);
                v.setPadding(i28.left, i28.top, i28.right, i28.bottom);
                break;
            // The default branch keeps unexpected mode values working the same way as the listed
            // ones, so adding a new screen index needs no new case to get correct padding.
            default:
                Insets i29 = insets.getInsets(519);
                v.setPadding(i29.left, i29.top, i29.right, i29.bottom);
                break;
        }
        // The insets object is passed back exactly as received, with nothing consumed or changed
        // here.
        return insets;
    }
}
