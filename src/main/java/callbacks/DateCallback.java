package callbacks;

import com.lantabex.activity.EPGOneActivity;

/**
 * The first TV guide behind a DateAdapter (ActionClickListener kind 16).
 */
public final class DateCallback {
    public final EPGOneActivity activity;

    public DateCallback(EPGOneActivity activity) {
        this.activity = activity;
    }
}
