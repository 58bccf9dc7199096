/*
 * View holder for a live channel row. It looks up the logo, name, live indicator and EPG layout
 * once in the constructor, so binding code reuses these final references without repeated
 * findViewById calls.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

public final class LiveHolder extends RecyclerView.ViewHolder {

    public final ImageView logoView;
    public final TextView nameView;
    public final View liveIndicator;
    public final RelativeLayout epgLayout;

    public LiveHolder(View view) {
        super(view);
        logoView = view.findViewById(R.id.iv_live_logo);
        nameView = view.findViewById(R.id.tv_live_name);
        liveIndicator = view.findViewById(R.id.vw_live);
        epgLayout = view.findViewById(R.id.rl_epg_live);
    }
}
