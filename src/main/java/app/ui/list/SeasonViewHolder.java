/*
 * Caches the container and name text of a season row, found once by id in the constructor so
 * binding and click setup can reuse them.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

public final class SeasonViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final RelativeLayout container;

    public SeasonViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.rl_season);
        nameText = itemView.findViewById(R.id.tv_season_name);
    }
}
