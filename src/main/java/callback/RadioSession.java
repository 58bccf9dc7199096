package callback;

import com.lantabex.activity.RadioActivity;

/**
 * The radio screen's listener handed to its lists: the station grid (ActionClickListener kind 24 plays the station)
 * and the category list (ClickHandler kind 2 loads the category); both reach the screen through activity.
 */
public final class RadioSession {

    public final RadioActivity activity;

    public RadioSession(RadioActivity activity) {
        this.activity = activity;
    }
}
