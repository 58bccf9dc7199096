/*
 * Downloads an OpenVPN config and then starts it, split across two modes. Mode 0 does blocking
 * network I/O, so it has to run off the main thread. It stores the body in activity.vpnConfig,
 * then posts a mode 1 instance to the UI thread. Mode 1 shows a ready toast, saves the config and
 * starts the VPN. A non-200 reply posts an IntRunnable with the response code, and any exception
 * posts the fetch-error toast.
 */
package app.callbacks;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.OpenVPNActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.tasks.IntRunnable;

public final class VpnConfigTask implements Runnable {
    public final int mode;
    public final OpenVPNActivity activity;

    public final String first;
    public final String second;
    public final String third;

    public VpnConfigTask(OpenVPNActivity activity, String first, String second, String third, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // first holds the config URL; the follow-up task gets the strings rotated so that third holds it
                HttpURLConnection connection = null;
                try {
                    // A malformed URL throws here and ends in the error toast.
                    connection = (HttpURLConnection) new URL(first).openConnection();
                    // Connecting may take up to 15 s and each read up to 20 s; a timeout throws
                    // and is reported through the catch below.
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(20000);
                    connection.setRequestMethod("GET");
                    connection.connect();

                    // Only 200 is accepted; a 404, for example, posts IntRunnable(404, 3,
                    // activity) and returns, with the finally block still disconnecting.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        int responseCode = connection.getResponseCode();
                        activity.runOnUiThread(new IntRunnable(responseCode, 3, activity));
                        return;
                    }

                    // try-with-resources closes the stream; vpnConfig is written on this thread
                    // and read later on the UI thread in mode 1.
                    try (InputStream in = connection.getInputStream()) {
                        activity.vpnConfig = OpenVPNActivity.readStream(in);
                    }
                    // Built with (url, a, b), the follow-up gets (a, b, url), so in mode 1 first =
                    // a, second = b and third = url.
                    activity.runOnUiThread(new VpnConfigTask(activity, second, third, first, 1));
                } catch (Exception e) {
                    activity.runOnUiThread(new VpnFileToast(activity, 1));
                } finally {
                    // Runs on every path, including the early return after a non-200 code.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            default:
                Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.msg_vpn_config_ready), 1);
                String configString = activity.vpnConfig;
                // The URL reaches saveConfig as its last argument, after the downloaded config.
                activity.saveConfig(first, second, configString, third);
                // Starts with the same downloaded text that was just saved, using the first two
                // strings.
                activity.startVpn(activity.vpnConfig, first, second);
                return;
        }
    }
}
