package action;

import android.app.Activity;

/**
 * The screen handed to a list adapter, so that a row's click handler reaches it through target (the category
 * check-list of FilterCategoriesActivity).
 */
public class ActivityAction {

    public final Activity target;

    public ActivityAction(Activity target) {
        this.target = target;
    }
}
