/*
 * Caches the title, logo text, subtitle, rounded background image and two containers of one user
 * list row, so binding can set them without searching the view tree.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

public final class UserViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView logoView;
    public final TextView subtitleView;
    public final ImageViewRound backgroundImage;
    public final RelativeLayout backgroundContainer;
    public final RelativeLayout listContainer;

    /**
     * Each field is found once by id; the logo is a TextView, so it displays text rather than an
     * image.
     */
    public UserViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tv_users_list);
        logoView = view.findViewById(R.id.tv_users_logo);
        subtitleView = view.findViewById(R.id.tv_users_list_sub);
        backgroundImage = view.findViewById(R.id.iv_color_bg);
        backgroundContainer = view.findViewById(R.id.rl_users_bg);
        listContainer = view.findViewById(R.id.rl_users_list); }
}
