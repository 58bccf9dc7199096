/*
 * Landscape form that adds a VPN profile from typed credentials and either an address or a picked
 * file. The address path checks the fields and hands the download to a VpnConfigTask on a new
 * thread. The file path reads the chosen document in onFileChosen, checks it, then calls
 * saveConfig and startVpn itself. hasCredentials makes both paths require a user name and password
 * first. goBack, used by the back icon, the back key and startVpn, uses the "from" extra to decide
 * whether to reopen OpenVPNProfileActivity.
 */
package com.lantabex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;

import com.lantabex.R;
import com.lantabex.utils.helper.OpenVpnProfileStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.VpnConfigTask;
import app.callbacks.VpnFileToast;
import app.util.AppUtils;
import display.ThemeApplier;
import model.VpnProfile;
import theme.ThemeUtils;

/**
 * Adds a VPN profile: an .ovpn config fetched from an address (VpnConfigTask) or read from a chosen file, with the
 * user name and password the tunnel needs. The profile is stored and the tunnel started.
 */
public class OpenVPNActivity extends BaseActivity {

    /**
     * Caller tag from the intent: "app" means closing only finishes this screen, and any other
     * value also reopens the profile list.
     */
    public String from = "";
    /**
     * Holds the last config read from a file, set only after it passed the remote check.
     */
    public String vpnConfig = "";
    public EditText urlInput, userInput, passInput;
    public ActivityResultLauncher<String> filePicker;

    @Override
    public final int F() {
        return R.layout.activity_open_vpn;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(5));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));
        String extra = getIntent().getStringExtra("from");
        // A missing extra becomes "" so the equals check in goBack never meets null.
        from = extra == null ? "" : extra;
        findViewById(R.id.iv_back_page).setOnClickListener(view -> goBack());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        urlInput = findViewById(R.id.et_vpn_url);
        userInput = findViewById(R.id.et_vpn_user);
        passInput = findViewById(R.id.et_vpn_pass);
        // The launcher is registered in onCreate because the Activity Result API requires
        // registration before the activity is started.
        filePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onFileChosen);
        findViewById(R.id.tv_vpn_from_url).setOnClickListener(view -> addFromUrl());
        findViewById(R.id.tv_vpn_from_file).setOnClickListener(view -> {
            if (hasCredentials()) {
                // Credentials are checked before the picker opens, so the picker never opens while
                // either field is empty.
                filePicker.launch("*/*");
            }
        });
    }

    private boolean hasCredentials() {
        // Both fields must be non-empty; if either is empty, an error toast shows and false is
        // returned.
        if (TextUtils.isEmpty(userInput.getText()) || TextUtils.isEmpty(passInput.getText())) {
            Toasty.makeText(this, true, getString(R.string.err_vpn_profile_incomplete), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void addFromUrl() {
        // Surrounding spaces are trimmed, so an address made only of spaces counts as empty.
        String url = urlInput.getText().toString().trim();
        if (url.isEmpty()) {
            urlInput.setError(getString(R.string.err_vpn_url_empty));
            urlInput.requestFocus();
            return;
        }
        if (hasCredentials()) {
            // The config is fetched off the main thread, and VpnConfigTask gets the address after
            // AppUtils.stubHost, both credentials, and 0.
            new Thread(new VpnConfigTask(this, AppUtils.stubHost(url), userInput.getText().toString(),
                    passInput.getText().toString(), 0)).start();
        }
    }

    private void onFileChosen(Uri uri) {
        // GetContent delivers null when the picker is cancelled, and then nothing happens.
        if (uri == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            // A null stream becomes an empty config, which then fails the remote check and shows
            // the error toast.
            String config = in == null ? "" : readStream(in);
            // An OpenVPN config names at least one server with a remote line.
            if (!config.contains("remote ")) {
                new VpnFileToast(this, 0).run();
                return;
            }
            vpnConfig = config;
        } catch (IOException | SecurityException e) {
            new VpnFileToast(this, 0).run();
            return;
        }
        // The credentials are read again here, after the picker returns, so edits made in the
        // meantime are used.
        String user = userInput.getText().toString();
        String pass = passInput.getText().toString();
        // The file's last path segment names the profile, so "primary:Download/home.ovpn" becomes
        // "home".
        saveConfig(user, pass, vpnConfig, uri.getLastPathSegment());
        new VpnFileToast(this, 2).run();
        startVpn(vpnConfig, user, pass);
    }

    public static String readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        // Decoding once at the end keeps a multi-byte character that is split across two chunks
        // intact.
        return out.toString(StandardCharsets.UTF_8.name());
    }

    /** Stores the profile, named after the last part of its address or file without ".ovpn". */
    public final void saveConfig(String username, String password, String config, String source) {
        // Takes the part after the last '/'. With no slash, lastIndexOf gives -1, so the whole
        // string is kept, and a null source gives "".
        String name = source == null ? "" : source.substring(source.lastIndexOf('/') + 1);
        if (name.endsWith(".ovpn")) {
            // Drops the five characters of ".ovpn", so a name that was only ".ovpn" ends up empty.
            name = name.substring(0, name.length() - 5);
        }
        VpnProfile profile = new VpnProfile();
        // An empty name falls back to the vpn string resource.
        profile.name = name.isEmpty() ? getString(R.string.vpn) : name;
        profile.config = config;
        profile.username = username;
        profile.password = password;
        profile.source = source;
        new OpenVpnProfileStore(this).addProfile(profile);
    }

    /** Starts the tunnel, then returns to the profile list. */
    public final void startVpn(String config, String username, String password) {
        com.bumptech.glide.f_2.h(this, config, username, password);
        goBack();
    }

    private void goBack() {
        // Only a caller other than "app" gets the profile list reopened, and CLEAR_TOP brings an
        // existing list to the front and closes the screens above it.
        if (!from.equals("app")) {
            Intent intent = new Intent(this, OpenVPNProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("from", "");
            startActivity(intent);
        }
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key takes the same route as the back icon.
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
