package app.tasks;

import android.app.Activity;

import androidx.nemosofts.material.Toasty;

import com.lantabex.R;

/**
 * Kind 3: the VPN config address answered with an HTTP error (value, the status code).
 */
public final class IntRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public IntRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        Activity activity = (Activity) target;
        Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_fetching_vpn_file) + " (HTTP " + value + ")", 0);
    }
}
