/*
 * Binds each stored user to a card and wires its tap and long press. Both handlers look up the
 * row's current position only when they fire, so a row shifted by an earlier delete still maps to
 * the right user. A tap checks the network, then hands one ResultHandler to either a
 * PlaylistLoadTask or a RequestTask. A long press deletes through the activity's prefManager, then
 * shrinks the list passed in, which is changed in place.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.activity.UsersListActivity;

import java.util.ArrayList;

import app.catalog.RequestTask;
import app.dialog.DialogHelper;
import app.util.AppUtils;
import dispatch.ResultHandler;
import model.PlaylistItem;
import prefs.PrefsHelper;
import tasks.PlaylistLoadTask;

/**
 * The saved users of the users list, one card each (row_users): a tap signs in again as that user (an Xtream or
 * 1-stream account with the panel, an M3U playlist by loading it again), a long press deletes the user with its
 * favourites, history and resume points after the delete prompt.
 */
public final class UsersAdapter extends RecyclerView.Adapter<UserViewHolder> {

    public final UsersListActivity activity;
    public final ArrayList<PlaylistItem> users;

    public UsersAdapter(UsersListActivity activity, ArrayList<PlaylistItem> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(PrefsHelper.inflate(parent, R.layout.row_users, parent, false));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        PlaylistItem user = users.get(position);
        // The name is the trimmed anyName when it has visible text, otherwise userName, which may
        // be null; for example, anyName "  Home " shows "Home".
        String name = user.anyName == null || user.anyName.trim().isEmpty() ? user.userName : user.anyName.trim();
        holder.titleView.setText(name);
        // The badge is the name's first character upper-cased, so "home" gives "H"; a null or
        // empty name shows "U".
        holder.logoView.setText(name == null || name.isEmpty() ? "U" : name.substring(0, 1).toUpperCase());
        // The colour and the second line tell the kinds of account apart.
        int type;
        int color;
        // Only "playlist" and "stream" pick their own label and colour; any other userType, null
        // included, shows as an Xtream login.
        if ("playlist".equals(user.userType)) {
            type = R.string.m3u_playlist;
            color = R.color.color_setting_1;
        } else if ("stream".equals(user.userType)) {
            type = R.string._1_stream;
            color = R.color.color_setting_5;
        } else {
            type = R.string.login_with_xtream_codes;
            color = R.color.btn_accent;
        }
        holder.subtitleView.setText(type);
        holder.backgroundImage.setImageResource(color);
        // The position is read at click time rather than captured at bind time, because removals
        // shift rows without rebinding them.
        holder.listContainer.setOnClickListener(v -> signIn(holder.getBindingAdapterPosition()));
        holder.listContainer.setOnLongClickListener(v -> {
            DialogHelper.showDeleteDialog(activity, () -> delete(holder.getBindingAdapterPosition()));
            return true;
        });
    }

    private void signIn(int position) {
        // NO_POSITION means the holder is no longer bound to a row, so the tap is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (!NetworkUtils.isConnected(activity)) {
            Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
            return;
        }
        PlaylistItem user = users.get(position);
        // Kind 10 with the activity and the user; both load paths report to this same handler.
        ResultHandler handler = new ResultHandler(10, activity, user);
        // A playlist is fetched again from userUrl; any other user goes to the panel at userUrl
        // with its name and password encoded by AppUtils.
        if ("playlist".equals(user.userType)) {
            new PlaylistLoadTask(activity, handler, user.userUrl).execute();
        } else {
            new RequestTask(handler, user.userUrl, AppUtils.encodeCredentials(user.userName, user.userPass)).execute();
        }
    }

    private void delete(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The id is read before the entry is removed, and notifyItemRemoved uses the same index so
        // the right row animates away; updateListVisibility runs last, when the list is already
        // shorter.
        activity.prefManager.deleteUserData(users.get(position).id);
        users.remove(position);
        notifyItemRemoved(position);
        activity.updateListVisibility();
        Toast.makeText(activity, activity.getString(R.string.delete), Toast.LENGTH_SHORT).show();
    }
}
