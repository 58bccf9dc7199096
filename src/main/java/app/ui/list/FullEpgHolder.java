package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

/**
 * One programme of the catch-up guide (row_tab_epg_full): title, times, and the live badge or the catch-up icon.
 */
public final class FullEpgHolder extends RecyclerView.ViewHolder {

    public final View container;
    public final TextView titleView;
    public final TextView timeView;
    public final View liveIndicator;
    public final View catchUpIcon;

    public FullEpgHolder(View view) {
        super(view);
        container = view.findViewById(R.id.rl_epg_live);
        titleView = view.findViewById(R.id.tv_epg_title);
        timeView = view.findViewById(R.id.tv_epg_time);
        liveIndicator = view.findViewById(R.id.vw_live);
        catchUpIcon = view.findViewById(R.id.iv_catch_up);
    }
}
