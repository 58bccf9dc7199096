/*
 * Caches the title, logo, overflow icon and outer container of a list row, each looked up once by
 * id in the constructor. Any layout used with it must define iv_list_title as a TextView and
 * rl_login_list as a LinearLayout.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

public final class ListViewHolder extends RecyclerView.ViewHolder {

    public final ImageView moreIcon;
    public final TextView title;
    public final ImageView logo;
    public final LinearLayout loginContainer;

    public ListViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.iv_list_title);
        logo = itemView.findViewById(R.id.iv_list_logo);
        moreIcon = itemView.findViewById(R.id.iv_more);
        loginContainer = itemView.findViewById(R.id.rl_login_list);
    }

}
