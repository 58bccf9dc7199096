/*
 * View holder for a listing row with title, start, end and description text plus a container; the
 * constructor assigns none of them, so the creator must set the fields.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListingHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView startView;
    public TextView endView;
    public TextView descView;
    public RelativeLayout container;

    public ListingHolder(View view) {
        super(view);
    }
}
