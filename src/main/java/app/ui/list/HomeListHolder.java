package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A category row of the VibeUI movies and series tabs (HomeAdapter's section mode): its title, its cards and the
 * "view all" button.
 */
public final class HomeListHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public TextView titleView;
    public View viewAllButton;

    public HomeListHolder(View itemView) {
        super(itemView);
    }
}
