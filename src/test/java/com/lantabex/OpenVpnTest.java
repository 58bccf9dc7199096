/*
 * Tests adding, storing, connecting and deleting OpenVPN profiles. Profiles are added on
 * OpenVPNActivity, reached from the profile list. They come either from a URL fetched from the
 * test servers or from a temporary file given as the file picker's answer. Each check reads the
 * saved profiles back through OpenVpnProfileStore. A connect goes through OpenVpnTunnel, whose
 * lastConfig and lastUsername fields show what it was handed, and the tests then expect the
 * err_vpn_unavailable toast. Every validation failure leaves the store empty.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.lantabex.activity.OpenVPNActivity;
import com.lantabex.activity.OpenVPNHelpActivity;
import com.lantabex.activity.OpenVPNProfileActivity;
import com.lantabex.utils.helper.OpenVpnProfileStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import model.VpnProfile;
import openvpn.OpenVpnTunnel;

/** VPN profiles: added from a URL or a file, stored, connected through the tunnel, deleted; the help. */
@RunWith(RobolectricTestRunner.class)
public class OpenVpnTest {

    /**
     * Each test starts in a new process with the servers up; the empty-store checks rely on no
     * profile being left by an earlier test.
     */
    @Before
    public void servers() throws Exception {
        AppRun.newProcess();
        AppRun.servers();
    }

    private static List<VpnProfile> stored() {
        // Builds a new store on each call, so every check reads the saved profiles as they stand
        // at that moment.
        return new OpenVpnProfileStore(AppRun.app()).loadProfiles();
    }

    /** The add screen as the settings' profile list opens it. */
    private static OpenVPNActivity addScreen(String user, String pass) {
        Activity profiles = AppRun.open(new Intent(AppRun.app(), OpenVPNProfileActivity.class).putExtra("from", "app"));
        profiles.findViewById(R.id.tv_vpn_add).performClick();
        // Follows the intent the add button started rather than building one, so the add screen
        // gets whatever extras the list passes.
        OpenVPNActivity add = (OpenVPNActivity) AppRun.open(shadowOf(profiles).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.et_vpn_user)).setText(user);
        ((EditText) add.findViewById(R.id.et_vpn_pass)).setText(pass);
        return add;
    }

    @Test
    public void aProfileFromAUrlIsStoredAndTheTunnelIsAskedFor() {
        OpenVPNActivity add = addScreen("vpnuser", "vpnpass");
        ((EditText) add.findViewById(R.id.et_vpn_url)).setText("https://vpn.example/vpn/home.ovpn");

        add.findViewById(R.id.tv_vpn_from_url).performClick();
        // The profile is fetched in the background, so the test waits until the store holds one.
        AppRun.idleUntil("the profile", () -> !stored().isEmpty());

        VpnProfile profile = stored().get(0);
        // The name is the file name without its extension: home.ovpn gives "home".
        assertEquals("home", profile.name);
        assertEquals("vpnuser", profile.username);
        assertTrue(profile.config.contains("remote vpn.example 1194"));
        // The tunnel was handed exactly the stored config text.
        assertEquals(profile.config, OpenVpnTunnel.lastConfig);
        AppRun.idleUntil("the answer", () -> add.getString(R.string.err_vpn_unavailable).equals(ShadowToast.getTextOfLatestToast()));
        // After the connect attempt the add screen finishes.
        assertTrue(add.isFinishing());
    }

    @Test
    public void aMissingUrlOrProfileOrCredentialsStoresNothing() {
        OpenVPNActivity add = addScreen("", "");
        EditText url = add.findViewById(R.id.et_vpn_url);
        add.findViewById(R.id.tv_vpn_from_url).performClick();
        // The checks build on each other: an empty URL sets a field error; a URL with empty
        // credentials gets a toast; with credentials filled in, a missing file's 404 is appended
        // to the fetch error.
        assertEquals(add.getString(R.string.err_vpn_url_empty), url.getError().toString());

        url.setText("https://vpn.example/vpn/home.ovpn");
        add.findViewById(R.id.tv_vpn_from_url).performClick();
        assertEquals(add.getString(R.string.err_vpn_profile_incomplete), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_vpn_user)).setText("vpnuser");
        ((EditText) add.findViewById(R.id.et_vpn_pass)).setText("vpnpass");
        url.setText("https://vpn.example/vpn/missing.ovpn");
        add.findViewById(R.id.tv_vpn_from_url).performClick();
        AppRun.idleUntil("the refusal", () -> (add.getString(R.string.err_fetching_vpn_file) + " (HTTP 404)")
                .equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stored().isEmpty());
    }

    @Test
    public void aProfileFromAFileIsStoredAndAFileWithoutServerIsRefused() throws Exception {
        OpenVPNActivity add = addScreen("vpnuser", "vpnpass");
        File notAProfile = File.createTempFile("notes", ".txt");
        Files.write(notAProfile.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        add.findViewById(R.id.tv_vpn_from_file).performClick();
        chooseFile(add, notAProfile);
        // A text file without a remote line is refused as invalid.
        assertEquals(add.getString(R.string.err_file_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());

        // Written next to the temp file under the name office.ovpn, which becomes the profile name
        // "office".
        File office = new File(notAProfile.getParentFile(), "office.ovpn");
        Files.write(office.toPath(), "client\nremote office.example 443\n".getBytes(StandardCharsets.UTF_8));
        add.findViewById(R.id.tv_vpn_from_file).performClick();
        chooseFile(add, office);

        assertEquals("office", stored().get(0).name);
        // The password comes from the form fields, not from the file.
        assertEquals("vpnpass", stored().get(0).password);
    }

    @Test
    public void aStoredProfileConnectsAndALongPressDeletesIt() {
        VpnProfile profile = new VpnProfile();
        profile.name = "home";
        profile.config = "client\nremote vpn.example 1194\n";
        profile.username = "vpnuser";
        profile.password = "vpnpass";
        // Stores the profile directly, so this test covers only the list's connect and delete.
        new OpenVpnProfileStore(AppRun.app()).addProfile(profile);
        OpenVPNProfileActivity list = (OpenVPNProfileActivity) AppRun.open(
                new Intent(AppRun.app(), OpenVPNProfileActivity.class).putExtra("from", "app"));

        // Clicking a row connects with that profile's credentials, which the tunnel records.
        list.recyclerView.getChildAt(0).performClick();
        assertEquals("vpnuser", OpenVpnTunnel.lastUsername);
        assertEquals(list.getString(R.string.err_vpn_unavailable), ShadowToast.getTextOfLatestToast());

        // A long press asks for confirmation; answering yes removes the profile from storage and
        // from the list's adapter.
        list.recyclerView.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_yes).performClick();
        assertTrue(stored().isEmpty());
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void helpOpensFromTheProfileList() {
        Activity list = AppRun.open(new Intent(AppRun.app(), OpenVPNProfileActivity.class).putExtra("from", "app"));

        list.findViewById(R.id.tv_vpn_help).performClick();

        Intent help = shadowOf(list).getNextStartedActivity();
        assertEquals(OpenVPNHelpActivity.class.getName(), help.getComponent().getClassName());
        assertNotNull(AppRun.open(help));
    }

    /** Answers the file picker the screen opened with a file, as the system's picker would. */
    private static void chooseFile(Activity activity, File file) {
        // Takes the picker intent the screen started, so the result reaches the request that
        // opened it; the chosen file's Uri is set as the result data.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
