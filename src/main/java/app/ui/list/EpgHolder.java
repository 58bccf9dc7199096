/*
 * View holder for an EPG listing row; EpgAdapter assigns its title and time views right after
 * inflating.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EpgHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView timeView;

    public EpgHolder(View view) {
        super(view);
    }
}
