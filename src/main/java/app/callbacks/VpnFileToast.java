/*
 * Toasts for the OpenVPN screen, meant to be posted to the UI thread: mode 0 reports an invalid
 * file, mode 1 a failed config download, and any other mode a successful add.
 */
package app.callbacks;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;
import com.lantabex.activity.OpenVPNActivity;

public final class VpnFileToast implements Runnable {
    public final int mode;
    public final OpenVPNActivity activity;

    public VpnFileToast(OpenVPNActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), 0);
                return;
            case 1:
                // VpnConfigTask posts this mode when the download throws.
                Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_fetching_vpn_file), 0);
                return;
            default:
                Toasty.makeText(activity, activity.getString(R.string.added_success), 1);
                return;
        }
    }
}
