package app.ui.list;

import android.view.View;
import android.widget.TextView;

import e5.g1_2;

/**
 * Neither view is looked up here. The adapter assigns both after construction.
 */
public final class EpgHolder extends g1_2 {

    public TextView titleView;
    public TextView timeView;

    public EpgHolder(View view) {
        super(view);
    }
}
