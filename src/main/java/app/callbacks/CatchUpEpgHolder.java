/*
 * Holds one CatchUpEpgActivity reference, fixed at construction because the field is final.
 */
package app.callbacks;

import com.lantabex.activity.CatchUpEpgActivity;

public final class CatchUpEpgHolder {
    public final CatchUpEpgActivity activity;

    public CatchUpEpgHolder(CatchUpEpgActivity catchUpEpgActivity) {
        this.activity = catchUpEpgActivity;
    }
}
