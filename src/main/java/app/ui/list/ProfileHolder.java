/*
 * View holder for a profile row that resolves its title, username, source and initial text views
 * once at construction, so each bind only sets text on the stored final references.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

public final class ProfileHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView usernameView;
    public final TextView sourceView;
    public final TextView initialView;

    public ProfileHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tv_profile_title);
        usernameView = view.findViewById(R.id.tv_profile_username);
        sourceView = view.findViewById(R.id.tv_profile_source);
        initialView = view.findViewById(R.id.tv_profile_initial);
    }
}
