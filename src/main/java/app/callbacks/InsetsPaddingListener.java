package app.callbacks;

import android.view.View;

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
public final class InsetsPaddingListener implements r0.w_2 {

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
        // The mode is fixed at construction. Any value outside 0 to 28, including a negative one,
        // falls through to the default case.
        this.mode = mode;
    }

    /**
     * Pads v from the insets and returns the same insets object it received, unchanged and not
     * consumed.
     */
    @Override
    public final r0.w1_2 f(View v, r0.w1_2 insets) {
        // All branches apply the same padding and differ only in which activity's static field
        // they read first. Reading a static field makes the JVM initialise that class if it has
        // not done so yet. The local variables are never used; only the read itself matters.
        switch (mode) {
            case 0:
                int state0 = MovieActivity.initState;
                // Every case passes the same mask, 519, to h. If one case uses a different mask,
                // that screen will pad differently from all the others.
                k0.e_2 i = insets.a.h(519);
                // setPadding takes left, top, right, bottom in that order, so a, b, c, d map to
                // those sides. For example, insets of 0, 63, 0, 126 give the same padding of 0,
                // 63, 0, 126. It replaces all four sides, so any padding declared in the layout
                // for v is overwritten rather than added to.
                v.setPadding(i.a, i.b, i.c, i.d);
                break;
            case 1:
                // Modes 1 and 10 read a CookieManager field instead of initState, and mode 2 reads
                // a DecimalFormat. These activities are triggered through whichever static field
                // they expose.
                CookieManager cookies1 = MultipleScreenActivity.cookieManager;
                k0.e_2 i1 = insets.a.h(519);
                v.setPadding(i1.a, i1.b, i1.c, i1.d);
                break;
            case 2:
                DecimalFormat format2 = NetworkSpeedActivity.decimalFormat;
                k0.e_2 i2 = insets.a.h(519);
                v.setPadding(i2.a, i2.b, i2.c, i2.d);
                break;
            case 3:
                int state3 = NotificationsActivity.initState;
                k0.e_2 i3 = insets.a.h(519);
                v.setPadding(i3.a, i3.b, i3.c, i3.d);
                break;
            case 4:
                int state4 = NotificationsWebActivity.initState;
                k0.e_2 i4 = insets.a.h(519);
                v.setPadding(i4.a, i4.b, i4.c, i4.d);
                break;
            case 5:
                int state5 = OpenVPNActivity.initState;
                k0.e_2 i5 = insets.a.h(519);
                v.setPadding(i5.a, i5.b, i5.c, i5.d);
                break;
            case 6:
                int state6 = OpenVPNHelpActivity.initState;
                k0.e_2 i6 = insets.a.h(519);
                v.setPadding(i6.a, i6.b, i6.c, i6.d);
                break;
            case 7:
                int state7 = OpenVPNProfileActivity.initState;
                k0.e_2 i7 = insets.a.h(519);
                v.setPadding(i7.a, i7.b, i7.c, i7.d);
                break;
            case 8:
                int state8 = PlaylistActivity.initState;
                k0.e_2 i8 = insets.a.h(519);
                v.setPadding(i8.a, i8.b, i8.c, i8.d);
                break;
            case 9:
                int state9 = ProfileActivity.initState;
                k0.e_2 i9 = insets.a.h(519);
                v.setPadding(i9.a, i9.b, i9.c, i9.d);
                break;
            case 10:
                CookieManager cookies10 = RadioActivity.cookieManager;
                k0.e_2 i10 = insets.a.h(519);
                v.setPadding(i10.a, i10.b, i10.c, i10.d);
                break;
            case 11:
                int state11 = SearchActivity.initState;
                k0.e_2 i11 = insets.a.h(519);
                v.setPadding(i11.a, i11.b, i11.c, i11.d);
                break;
            case 12:
                int state12 = SelectPlayerActivity.initState;
                k0.e_2 i12 = insets.a.h(519);
                v.setPadding(i12.a, i12.b, i12.c, i12.d);
                break;
            case 13:
                int state13 = SeriesActivity.initState;
                k0.e_2 i13 = insets.a.h(519);
                v.setPadding(i13.a, i13.b, i13.c, i13.d);
                break;
            case 14:
                int state14 = SettingActivity.initState;
                k0.e_2 i14 = insets.a.h(519);
                v.setPadding(i14.a, i14.b, i14.c, i14.d);
                break;
            case 15:
                int state15 = SettingAutomationActivity.initState;
                k0.e_2 i15 = insets.a.h(519);
                v.setPadding(i15.a, i15.b, i15.c, i15.d);
                break;
            case 16:
                int state16 = SettingClearDataActivity.initState;
                k0.e_2 i16 = insets.a.h(519);
                v.setPadding(i16.a, i16.b, i16.c, i16.d);
                break;
            case 17:
                int state17 = SettingDownloadActivity.initState;
                k0.e_2 i17 = insets.a.h(519);
                v.setPadding(i17.a, i17.b, i17.c, i17.d);
                break;
            case 18:
                int state18 = SettingFormatActivity.initState;
                k0.e_2 i18 = insets.a.h(519);
                v.setPadding(i18.a, i18.b, i18.c, i18.d);
                break;
            case 19:
                int state19 = SettingGeneralActivity.initState;
                k0.e_2 i19 = insets.a.h(519);
                v.setPadding(i19.a, i19.b, i19.c, i19.d);
                break;
            case 20:
                int state20 = SettingMultiScreenActivity.initState;
                k0.e_2 i20 = insets.a.h(519);
                v.setPadding(i20.a, i20.b, i20.c, i20.d);
                break;
            case 21:
                int state21 = SettingPlayerActivity.initState;
                k0.e_2 i21 = insets.a.h(519);
                v.setPadding(i21.a, i21.b, i21.c, i21.d);
                break;
            case 22:
                int state22 = SettingTimeFormatActivity.initState;
                k0.e_2 i22 = insets.a.h(519);
                v.setPadding(i22.a, i22.b, i22.c, i22.d);
                break;
            case 23:
                int state23 = SettingUIActivity.initState;
                k0.e_2 i23 = insets.a.h(519);
                v.setPadding(i23.a, i23.b, i23.c, i23.d);
                break;
            case 24:
                int state24 = SignInActivity.initState;
                k0.e_2 i24 = insets.a.h(519);
                v.setPadding(i24.a, i24.b, i24.c, i24.d);
                break;
            case 25:
                int state25 = SignInCodeActivity.initState;
                k0.e_2 i25 = insets.a.h(519);
                v.setPadding(i25.a, i25.b, i25.c, i25.d);
                break;
            case 26:
                int state26 = SignInDeviceActivity.initState;
                k0.e_2 i26 = insets.a.h(519);
                v.setPadding(i26.a, i26.b, i26.c, i26.d);
                break;
            case 27:
                int state27 = SingleStreamActivity.initState;
                k0.e_2 i27 = insets.a.h(519);
                v.setPadding(i27.a, i27.b, i27.c, i27.d);
                break;
            case 28:
                int state28 = TrialAccountActivity.initState;
                k0.e_2 i28 = insets.a.h(519);
                v.setPadding(i28.a, i28.b, i28.c, i28.d);
                break;
            // Covers 29 as well as any mode not listed above.
            default:
                int state29 = UsersListActivity.initState;
                k0.e_2 i29 = insets.a.h(519);
                v.setPadding(i29.a, i29.b, i29.c, i29.d);
                break;
        }
        // The caller gets back exactly the insets it passed in.
        return insets;
    }
}
