package app.ui.callbacks;

import com.lantabex.activity.ui.RamadanActivity;
import com.lantabex.activity.ui.ThemeHomeActivity;

/**
 * The answer of a dialog on the Ramadan home: the download or reload confirmed loads live TV (kinds 0, 5 and 7), movies (4, 6) or series (2, 3); the logout confirmed (kind 1) signs out to the users list.
 */
public final class RamadanDialogListener extends ThemeHomeActivity.SectionDialog {

    public RamadanDialogListener(RamadanActivity activity, int kind) {
        super(activity, kind == 4 || kind == 6 ? 1 : kind == 2 || kind == 3 ? 2 : 0);
    }
}
