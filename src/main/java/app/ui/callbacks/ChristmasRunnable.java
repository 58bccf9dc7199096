/*
 * Runs work posted later against the Christmas activity: type 0 advances the snowfall effect, and
 * any other type shows a dialog through DialogHelper. Both branches first check isFinishing, so a
 * post that fires after the activity has started closing does nothing.
 */
package app.ui.callbacks;

import app.dialog.DialogHelper;

import com.lantabex.activity.ui.ChristmasActivity;

public final class ChristmasRunnable implements Runnable {

    public final int type;
    public final ChristmasActivity activity;

    public ChristmasRunnable(ChristmasActivity activity, int type){
        this.type = type;
        this.activity = activity;
    }


    @Override
    public final void run() {
        ChristmasActivity activity = this.activity;
        switch (type){
            case 0:
                if (!activity.isFinishing()) {
                    activity.updateSnowfall();
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    DialogHelper.show(activity);
                }
        }
    }
}
