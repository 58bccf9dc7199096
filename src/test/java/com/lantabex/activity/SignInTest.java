/*
 * Exercises the sign-in screens against the test servers. SignInActivity is opened with a from
 * extra and filled through fill(), while the device, code and trial screens read the device's
 * ANDROID_ID, which deviceId() writes. After a successful sign-in, assertHomeOpened waits for
 * OneUIActivity and onlyUser reads the single account saved in the user database. Refusals are
 * checked through toasts, field errors and the absence of any started screen.
 */
package com.lantabex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.lantabex.AppRun;
import com.lantabex.R;
import com.lantabex.activity.ui.OneUIActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import data.ApiClient;
import model.PlaylistItem;

/**
 * Signing in: with a typed or a picked server (SignInActivity), with the lines the owner's panel keeps for this
 * device (SignInDeviceActivity), for an activation code (SignInCodeActivity) or as a trial (TrialAccountActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInSavesTheAccountAndOpensItsHome() throws Exception {
        SignInActivity screen = signIn("xtream");
        // The typed URL is the test servers' base URL, and demo with demo123 is the login those
        // servers accept.
        fill(screen, "Home", "demo", "demo123", AppRun.servers().baseUrl());

        screen.findViewById(R.id.ll_btn_add).performClick();

        assertHomeOpened();
        // The saved account keeps the typed name and URL and the server type xui.
        PlaylistItem user = onlyUser();
        assertEquals("Home", user.anyName);
        assertEquals(AppRun.servers().baseUrl(), user.userUrl);
        assertEquals("xui", user.userType);
        ApiClient prefs = new ApiClient(screen);
        // The preferences point at the saved row by its id and hold the login type one_ui,
        // live_format 2, the profile name, the status and the expiry.
        assertEquals(user.id, prefs.getUserId());
        assertEquals("one_ui", prefs.getLoginType());
        assertEquals(2, prefs.sharedPreferences.getInt("live_format", 0));
        assertEquals("Home", prefs.getProfileName());
        assertEquals("Active", prefs.getString("status"));
        assertEquals("4102444800", prefs.getExpiryDate());
        assertTrue(prefs.isLoggedIn());
        // the home's loaders reach the panel with what the sign-in saved
        AppRun.downloadSections();
    }

    @Test
    public void aPickedServerIsTheOneSignedInTo() throws Exception {
        // A launch first stores the owner's config, whose server list the screen shows; the
        // screens the launch started are cleared so the home check sees only this sign-in.
        AppRun.launch();
        shadowOf(AppRun.app()).clearNextStartedActivities();
        SignInActivity screen = signIn("xtream");
        AppRun.tap(screen.rvDnsList, "Main server");
        // Picking a listed server hides the URL field, and fill gets null for it so the field is
        // left untouched.
        assertEquals(View.GONE, screen.llUrl.getVisibility());
        fill(screen, "Main", "demo", "demo123", null);

        screen.findViewById(R.id.ll_btn_add).performClick();

        assertHomeOpened();
        assertEquals("https://iptv.example/", onlyUser().userUrl);
    }

    @Test
    public void passwordShowsAndHidesAgain() {
        SignInActivity screen = signIn("xtream");
        View eye = screen.findViewById(R.id.iv_visibility);

        // Each tap on the eye toggles the password between shown and hidden.
        eye.performClick();
        assertFalse(screen.etLoginPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        eye.performClick();
        assertTrue(screen.etLoginPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void buttonsOpenUsersVpnAndTrialLines() {
        // Both flags are stored before each screen opens; on the screen opened with from stream,
        // the lines button stays hidden even so.
        new ApiClient(AppRun.app()).editor.putBoolean("is_oven", true).putBoolean("is_trial", true).apply();
        assertEquals(UsersListActivity.class, opens(signIn("xtream"), R.id.btn_list_users));
        assertEquals(OpenVPNProfileActivity.class, opens(signIn("xtream"), R.id.btn_vpn));
        assertEquals(TrialAccountActivity.class, opens(signIn("xtream"), R.id.btn_lines));
        assertEquals(View.GONE, signIn("stream").findViewById(R.id.btn_lines).getVisibility());
    }

    @Test
    public void wrongPasswordIsRefusedWithItsMessage() throws Exception {
        SignInActivity screen = signIn("xtream");
        fill(screen, "Home", "demo", "wrong", AppRun.servers().baseUrl());

        screen.findViewById(R.id.ll_btn_add).performClick();

        // The refusal arrives as a toast after the server's answer, so the test waits for any
        // toast.
        AppRun.idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.err_login_not_incorrect), ShadowToast.getTextOfLatestToast());
        // The add icon shows again, and nothing is saved, logged in or started.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_add).getVisibility());
        assertTrue(new AppDatabaseHelper(screen).getUserAccounts().isEmpty());
        assertFalse(new ApiClient(screen).isLoggedIn());
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void emptyFieldOrNoNetworkSendsNothing() throws Exception {
        SignInActivity screen = signIn("xtream");
        fill(screen, "Home", "", "demo123", AppRun.servers().baseUrl());
        screen.findViewById(R.id.ll_btn_add).performClick();
        // An empty user name is caught on the field itself.
        assertEquals(screen.getString(R.string.err_cannot_empty), String.valueOf(screen.etUserName.getError()));

        // With the network off, the filled form is refused with the no-internet toast; idling the
        // looper afterwards confirms that no screen starts later.
        AppRun.offline();
        fill(screen, "Home", "demo", "demo123", AppRun.servers().baseUrl());
        screen.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(screen.getString(R.string.err_internet_not_connected), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void deviceIdShowsAsTextAndQrCode() {
        deviceId("0123456789abcdef");
        Activity screen = AppRun.open(SignInDeviceActivity.class);

        assertEquals("0123456789abcdef", ((TextView) screen.findViewById(R.id.tv_device_id)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int black = 0;
        // Pixels (x, x) along the diagonal are counted as black modules. At least one must be
        // black, and the corner (0, 0) must be white, as a QR code's border is.
        for (int x = 0; x < qr.getWidth(); x++) {
            black += qr.getPixel(x, x) == Color.BLACK ? 1 : 0;
        }
        assertEquals(Color.WHITE, qr.getPixel(0, 0));
        assertTrue(black > 0);
    }

    @Test
    public void theDevicesLineIsListedAndSignsIn() {
        deviceId("0123456789abcdef");
        SignInDeviceActivity screen = AppRun.open(SignInDeviceActivity.class);
        // The lines arrive from the servers first, and the RecyclerView then needs a layout pass
        // before its rows can be found by text.
        AppRun.idleUntil("the device's lines", () -> !screen.deviceList.isEmpty());
        AppRun.idleUntil("the list laid out", () -> screen.rvDevices.getChildCount() > 0);

        // The row is found by the user-name label followed by the line's user name.
        AppRun.tap(screen.rvDevices, screen.getString(R.string.user_list_user_name) + " demo");

        assertHomeOpened();
        PlaylistItem user = onlyUser();
        assertEquals("demo", user.userName);
        assertEquals("https://iptv.example/", user.userUrl);
    }

    @Test
    public void aDeviceWithoutLinesShowsTheEmptyRow() {
        deviceId("unknown");
        SignInDeviceActivity screen = AppRun.open(SignInDeviceActivity.class);

        // For an id the servers have no lines for, the screen ends with the empty row shown, the
        // list empty and the progress bar hidden.
        AppRun.idleUntil("the empty row", () -> screen.emptyContainer.getVisibility() == View.VISIBLE);
        assertTrue(screen.deviceList.isEmpty());
        assertEquals(View.GONE, screen.progressBar.getVisibility());
    }

    @Test
    public void deviceScreenButtonsOpenThePickerAndVpn() {
        deviceId("unknown");
        new ApiClient(AppRun.app()).editor.putBoolean("is_oven", true).apply();
        // This screen's users button leads to the sign-in picker, not to the users list that the
        // code and trial screens open.
        assertEquals(SelectPlayerActivity.class, opens(AppRun.open(SignInDeviceActivity.class), R.id.btn_list_users));
        assertEquals(OpenVPNProfileActivity.class, opens(AppRun.open(SignInDeviceActivity.class), R.id.btn_vpn));
    }

    @Test
    public void activationCodeSignsInWithItsLine() {
        SignInCodeActivity screen = AppRun.open(SignInCodeActivity.class);
        // 246810 is a code the test servers accept; 111111 below is refused.
        screen.etActivationCode.setText("246810");

        screen.findViewById(R.id.ll_btn_add).performClick();

        assertHomeOpened();
        assertEquals("demo", onlyUser().userName);
        assertEquals("one_ui", new ApiClient(screen).getLoginType());
    }

    @Test
    public void emptyOrWrongActivationCodeIsRefused() {
        SignInCodeActivity screen = AppRun.open(SignInCodeActivity.class);
        screen.findViewById(R.id.ll_btn_add).performClick();
        // An empty code is rejected on the field itself.
        assertEquals(screen.getString(R.string.err_cannot_empty), String.valueOf(screen.etActivationCode.getError()));

        screen.etActivationCode.setText("111111");
        screen.findViewById(R.id.ll_btn_add).performClick();
        AppRun.idleUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(screen.getString(R.string.err_activation_code_incorrect), ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextStarted());
    }

    @Test
    public void codeScreenButtonsOpenUsersAndVpn() {
        new ApiClient(AppRun.app()).editor.putBoolean("is_oven", true).apply();
        assertEquals(UsersListActivity.class, opens(AppRun.open(SignInCodeActivity.class), R.id.btn_list_users));
        assertEquals(OpenVPNProfileActivity.class, opens(AppRun.open(SignInCodeActivity.class), R.id.btn_vpn));
    }

    @Test
    public void aNewDeviceCreatesATrialLineAndSignsInWithIt() throws Exception {
        // A device id that is new on each run, so the servers have no line for it yet. The
        // expected line name is ACMEX plus the id in upper case: trial42 would give ACMEXTRIAL42.
        String device = "trial" + System.nanoTime();
        String lineName = "ACMEX" + device.toUpperCase();
        deviceId(device);
        TrialAccountActivity screen = trialScreen();
        assertEquals(screen.getString(R.string.create_trial_account), screen.loginText.getText().toString());

        screen.addButtonLayout.performClick();

        assertHomeOpened();
        assertEquals(lineName, onlyUser().userName);
        boolean recorded = false;
        // The servers' trial_lines must record the new line with that name as its device_id.
        for (JsonElement line : AppRun.servers().data.getAsJsonObject("owner").getAsJsonArray("trial_lines")) {
            recorded |= lineName.equals(line.getAsJsonObject().get("device_id").getAsString());
        }
        assertTrue(recorded);
        // Reopened for the same device, the screen offers to log in to the trial instead of
        // creating one.
        assertEquals(screen.getString(R.string.login_trial_account), trialScreen().loginText.getText().toString());
    }

    @Test
    public void anEndedTrialShowsTheOwnersNote() {
        deviceId("olddevice");
        // The trial note comes from stored preferences; for this device the screen shows it and
        // hides the create button.
        new ApiClient(AppRun.app()).editor.putString("trial_note", "Ask the panel owner for a line.").apply();
        TrialAccountActivity screen = AppRun.open(TrialAccountActivity.class);

        AppRun.idleUntil("the note", () -> screen.noteText.getVisibility() == View.VISIBLE);
        assertEquals("Ask the panel owner for a line.", screen.noteText.getText().toString());
        assertEquals(View.GONE, screen.addButtonLayout.getVisibility());
    }

    @Test
    public void trialScreenGoesBackToTheUsers() {
        deviceId("unknown");
        assertEquals(UsersListActivity.class, opens(AppRun.open(TrialAccountActivity.class), R.id.btn_list_users));
    }

    @Test
    public void offlineTheOwnersSignInsSayNoInternet() {
        deviceId("0123456789abcdef");
        AppRun.offline();
        String noInternet = AppRun.app().getString(R.string.err_internet_not_connected);

        SignInDeviceActivity device = AppRun.open(SignInDeviceActivity.class);
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, device.emptyContainer.getVisibility());

        // Toasts are reset between screens so each check sees only that screen's toast.
        ShadowToast.reset();
        SignInCodeActivity code = AppRun.open(SignInCodeActivity.class);
        code.etActivationCode.setText("246810");
        code.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        TrialAccountActivity trial = AppRun.open(TrialAccountActivity.class);
        assertEquals(noInternet, ShadowToast.getTextOfLatestToast());
        // Offline, the trial screen keeps its button hidden, and none of the three screens starts
        // another.
        assertEquals(View.GONE, trial.addButtonLayout.getVisibility());
        assertNull(AppRun.nextStarted());
    }

    private static SignInActivity signIn(String from) {
        return (SignInActivity) AppRun.open(new Intent(AppRun.app(), SignInActivity.class).putExtra("from", from));
    }

    private static TrialAccountActivity trialScreen() {
        TrialAccountActivity screen = AppRun.open(TrialAccountActivity.class);
        // The trial offer is ready once the add button becomes visible.
        AppRun.idleUntil("the trial offer", () -> screen.addButtonLayout.getVisibility() == View.VISIBLE);
        return screen;
    }

    private static void fill(SignInActivity screen, String name, String user, String password, String url) {
        EditText[] fields = {screen.etAnyName, screen.etUserName, screen.etLoginPassword, screen.etUrl};
        String[] values = {name, user, password, url};
        for (int i = 0; i < fields.length; i++) {
            // A null value leaves that field as the screen set it, which is used when a server is
            // picked instead of typed.
            if (values[i] != null) {
                fields[i].setText(values[i]);
            }
        }
    }

    private static void deviceId(String id) {
        // The device, code and trial screens take this ANDROID_ID as the device's identity.
        Settings.Secure.putString(AppRun.app().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Taps a button and returns the screen it started. */
    private static Class<?> opens(Activity screen, int button) {
        screen.findViewById(button).performClick();
        Intent started = AppRun.started();
        try {
            // The started component's class is loaded so tests can compare classes; a missing
            // class fails the test as an assertion.
            return Class.forName(started.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void assertHomeOpened() {
        // Waits until a screen starts or a toast other than the success message appears, so a
        // refusal ends the wait early and its text shows in the failure message below.
        AppRun.idleUntil("the home", () -> AppRun.nextStarted() != null || ShadowToast.getTextOfLatestToast() != null
                && !"Login successfully.".equals(ShadowToast.getTextOfLatestToast()));
        Intent home = AppRun.nextStarted();
        assertTrue("no home: " + ShadowToast.getTextOfLatestToast(), home != null);
        assertEquals(OneUIActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(new ApiClient(AppRun.app()).isLoggedIn());
    }

    private static PlaylistItem onlyUser() {
        List<PlaylistItem> users = new AppDatabaseHelper(AppRun.app()).getUserAccounts();
        // Exactly one account must be saved, the one this sign-in created.
        assertEquals(1, users.size());
        return users.get(0);
    }
}
