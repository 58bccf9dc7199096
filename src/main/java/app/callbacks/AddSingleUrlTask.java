/*
 * Runs one of two follow-ups on the add-URL screen, chosen by the action code. Action 0 restores
 * the add button after a request ends. Any other value records a single-stream login and moves on
 * to the stream screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.utils.DeviceUtils;

import com.lantabex.R;
import com.lantabex.activity.AddSingleURLActivity;
import com.lantabex.activity.SingleStreamActivity;

public final class AddSingleUrlTask implements Runnable {

    public final int                  action;
    public final AddSingleURLActivity activity;

    public AddSingleUrlTask(AddSingleURLActivity activity, int action) {
        this.action   = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                // Skipped once the activity is finishing, so the views of a closing screen are not
                // touched.
                if (!activity.isFinishing()) {
                    activity.findViewById(R.id.iv_add).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.pb_add).setVisibility(View.GONE);
                    // Only on TV boxes is focus moved back to the add button, so remote navigation
                    // can continue from it.
                    if (DeviceUtils.isTvBox(activity)) {
                        activity.findViewById(R.id.ll_btn_add).requestFocus();
                    }
                }
                break;

            default:
                activity.prefsHelper.setLoginType("single_stream");
                // finish() below removes this screen, so going back does not return to it.
                activity.startActivity(new Intent(activity, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
                break;
        }
    }
}
