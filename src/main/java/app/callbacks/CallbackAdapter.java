/*
 * Bundles several unrelated callbacks into one class: each instance keeps an int kind and two
 * untyped objects, and each interface method casts first and second to the types that callback
 * expects. Only runAction reads kind, choosing between removing a saved OpenVPN profile and
 * deleting a stream row from a list and its database. Every other method assumes the caller paired
 * it with matching objects. The rest pass work on: a settings title becomes a SettingsNavRunnable
 * action, a stored intent is started, a session or two handlers get the call, a messaging service
 * stops, and a token leaves a shared map under a lock.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.lantabex.R;
import com.lantabex.activity.OpenVPNProfileActivity;
import com.lantabex.activity.SearchActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;
import com.lantabex.utils.helper.OpenVpnProfileStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.holder.ActivityHolder;
import adapters.SingleStreamAdapter;
import app.dialog.ChildLockCallback;
import app.dialog.PermissionCallback;
import model.SingleItem;
import model.VpnProfile;
import app.ui.list.UrlItemHolder;

public final class CallbackAdapter implements PermissionCallback, ChildLockCallback, b3.s_2, androidx.media3.common.util.Consumer,
        t9.a_2, OnCompleteListener, Continuation, app.ui.list.PositionListener {
    /**
     * Read only by runAction: 1 selects profile removal and any other value selects the stream-row
     * delete.
     */
    public final int kind;
    /**
     * The meaning of first and second depends on which callback is invoked; a mismatched pair
     * fails with a ClassCastException only when that method runs.
     */
    public final Object first;
    public final Object second;

    public CallbackAdapter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // PermissionCallback
    @Override
    public void runAction() {
        switch (kind) {
            case 1: {
                ActivityHolder holder = (ActivityHolder) first;
                VpnProfile profile = (VpnProfile) second;
                OpenVPNProfileActivity activity = (OpenVPNProfileActivity) holder.owner;
                OpenVpnProfileStore store = activity.profileStore;
                // With no store nothing happens at all, not even the list refresh.
                if (store != null) {
                    String selectedName = profile.name;
                    // An empty name skips rewriting the stored list, but the screen is still
                    // refreshed.
                    if (!TextUtils.isEmpty(selectedName)) {
                        ArrayList<VpnProfile> profiles = store.loadProfiles();
                        // Only the first profile with a matching name is removed; later duplicates
                        // with the same name stay in the list.
                        for (Iterator<VpnProfile> it = profiles.iterator();
                             it.hasNext(); ) {
                            if (it.next().name.equals(selectedName)) {
                                it.remove();
                                break;
                            }
                        }
                        // The whole remaining list is serialized back over the same preference
                        // key; apply() writes in the background.
                        store.sharedPreferences.edit().putString("open_vpn_profiles", store.gson.toJson(profiles)).apply();
                    }
                    activity.refreshProfiles();
                }
                return;
            }
            default: {
                SingleStreamAdapter adapterIN = (SingleStreamAdapter) first;
                androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolderIN = (UrlItemHolder) second;
                List<SingleItem> arrayList = (List<SingleItem>) adapterIN.items;
                try {
                    AppDatabaseHelper dbHelper = (AppDatabaseHelper) adapterIN.dbHelper;
                    // The holder's current adapter position indexes the list; an invalid position
                    // makes get throw, the outer catch swallows it, and nothing is removed.
                    String id = arrayList.get(viewHolderIN.getBindingAdapterPosition()).id;
                    // A null id skips the database delete, but the row still leaves the list
                    // below.
                    if (id != null) {
                        try {
                            dbHelper.database.delete("single", "id=?", new String[]{id});
                        } catch (Exception e) {
                            // the row is removed from the list even if the delete fails
                        }
                    }
                    // The list entry is removed before notifyItemRemoved so the adapter sees the
                    // new size when it is told.
                    arrayList.remove(viewHolderIN.getBindingAdapterPosition());
                    adapterIN.notifyItemRemoved(viewHolderIN.getBindingAdapterPosition());
                    Context context = (Context) adapterIN.context;
                    Toast.makeText(context, context.getString(R.string.delete), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
        }
    }

    /**
     * Kind 4: an entry of the settings menu (first the SettingActivity, second its entries). The entries present
     * depend on the login type and flags, so the entry is found by its title and opened by SettingsNavRunnable.
     */
    @Override
    public void onPositionSelected(int position) {
        com.lantabex.activity.SettingActivity activity = (com.lantabex.activity.SettingActivity) first;
        String title = ((model.MenuItem2) ((List) second).get(position)).title;
        // Order matters: a title equal to getString(R.string.about) stops the loop at i = 2 and
        // opens action 2, while a title matching none of the 19 entries keeps action = 19.
        int[] titles = {R.string.privacy_policy, R.string.terms_and_conditions, R.string.about, R.string.vpn,
                R.string.stream_format, R.string.notifications, R.string.post_notification, R.string.clear_data,
                R.string.parental_control, R.string.profile, R.string.speed_test, R.string.multiple_screen,
                R.string.automation, R.string.wifi_setting, R.string.time_format, R.string.player_setting,
                R.string.download_setting, R.string.feedback, R.string.general_setting};
        // SettingsNavRunnable's action is the index of the title here; the UI settings (not listed) are its default.
        int action = titles.length;
        for (int i = 0; i < titles.length; i++) {
            // Compares against the current string resources and takes the first match.
            if (title.equals(activity.getString(titles[i]))) {
                action = i;
                break;
            }
        }
        new SettingsNavRunnable(activity, action).run();
    }

    // ChildLockCallback
    @Override
    public void onSuccess() {
        // The search screen serves as the Context that starts the intent held in second.
        Context context = (SearchActivity) first;
        Intent intent = (Intent) second;
        context.startActivity(intent);
    }

    @Override
    public void accept(Object session) {
        // Forwards the holder's t and u, together with the second object, to the session's M.
        e2.m_2 holder = (e2.m_2) first;
        q2.g_2 player = (q2.g_2) second;
        ((t2.h0_2) session).M(holder.t, (t2.b0_2) holder.u, player);
    }

    @Override
    public b3.p_2[] d(Uri uri, Map responseHeaders) {
        t2.p_2 loader = (t2.p_2) first;
        androidx.media3.common.Format format = (androidx.media3.common.Format) second;
        return new b3.p_2[]{
                loader.c.supportsFormat(format)
                        ? new y3.h_2(loader.c.k(format), null)
                        : new j3.a_2(format)
        };
    }

    @Override
    public b3.s_2 b() {
        // b, c and a return this instance and ignore their arguments, so chained configuration
        // calls change nothing.
        return this;
    }

    @Override
    public b3.s_2 c(boolean mp4Fragmented) {
        return this;
    }

    @Override
    public b3.s_2 a(q9.i_2 i) {
        return this;
    }

    // passes the value on to both wrapped handlers
    @Override
    public void h(t9.b_2 type) {
        // The first handler runs before the second; if it throws, the second is never called.
        t9.a_2 firstHandler = (t9.a_2) first;
        t9.a_2 secondHandler = (t9.a_2) second;
        firstHandler.h(type);
        secondHandler.h(type);
    }

    // OnCompleteListener
    @Override
    public void onComplete(Task task) {
        // The task's outcome is not checked: the service stops whether it succeeded or failed.
        FirebaseMessagingService service = (FirebaseMessagingService) first;
        Intent intent = (Intent) second;
        // EnhancedIntentService.finishTask(intent) is private: the task is over, so the service stops
        service.stopSelf();
    }

    // Continuation
    @Override
    public Object then(Task task) {
        z9.g_2 gs = (z9.g_2) first;
        String token = (String) second;
        // Locking on gs serializes this removal with other code that locks the same object, since
        // ArrayMap is not thread-safe; the task is returned unchanged so the chain passes the same
        // result on.
        synchronized (gs) {
            ((androidx.collection.ArrayMap) gs.b).remove(token);
            return task;
        }
    }
}
