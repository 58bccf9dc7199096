package app.ui.callbacks;

import com.lantabex.activity.ui.HalloweenActivity;
import com.lantabex.activity.ui.ThemeHomeActivity;

/**
 * The answer of a dialog on the Halloween home: the download or reload confirmed loads live TV (kinds 0 and 7), movies (6) or series (5); the logout confirmed (kind 1) signs out to the users list.
 */
public final class HalloweenDialogListener extends ThemeHomeActivity.SectionDialog {

    public HalloweenDialogListener(HalloweenActivity activity, int kind) {
        super(activity, kind == 6 ? 1 : kind == 5 ? 2 : 0);
    }
}
