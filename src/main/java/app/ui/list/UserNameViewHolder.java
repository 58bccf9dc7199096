/*
 * Keeps the name label and its tappable container for one user-name list row.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

public final class UserNameViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;
    public final RelativeLayout containerView;

    /**
     * Both are resolved once by id from the row passed in.
     */
    public UserNameViewHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.tv_users_name);
        containerView = view.findViewById(R.id.rl_users_list); }
}
