package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import e5.g1_2;

/**
 * The view fields are not looked up here and stay null until the creating adapter sets them.
 */
public final class ListingHolder extends g1_2 {

    public TextView titleView;
    public TextView startView;
    public TextView endView;
    public TextView descView;
    public RelativeLayout container;

    public ListingHolder(View view) {
        super(view);
    }
}
