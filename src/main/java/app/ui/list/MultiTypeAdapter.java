/*
 * Serves six different lists through one adapter class, selected by the viewType given to the
 * constructor: 0 clear-menu rows, 1 cast members, 2 notifications, 3 VPN profiles, 4 login
 * options, and any other value wallpaper images. The mode fixes the layout inflated, the holder
 * built, the model class each item is cast to and how that item is bound, so the list must hold
 * only that mode's model. Clicks go to listener objects built on each bind with this adapter and
 * the holder or item. Image rows load through Picasso with a drawable or colour fallback.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.utils.DeviceUtils;

import com.lantabex.R;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import model.CastMember;
import model.SelectOption;
import model.MenuItem2;
import model.NotificationItem;
import model.PosterImage;
import model.VpnProfile;
import androidx.recyclerview.widget.RecyclerView;
import prefs.PrefsHelper;
import ui.listeners.ActionClickListener;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list as given; binding casts each entry to the mode's model class.
     */
    public final List items;
    public final Object data;
    /**
     * Fixed per instance and used in place of RecyclerView's per-position type argument.
     */
    public final int viewType;

    public MultiTypeAdapter(int viewType, List items, Object data) {
        this.viewType = viewType;
        this.items = items;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 1 -> {
                View view0 = PrefsHelper.inflate(parent, R.layout.row_list_cast, parent, false);
                return new CastViewHolder(view0);
            }
            case 2 -> {
                View view1 = PrefsHelper.inflate(parent, R.layout.row_notification, parent, false);
                // ListingHolder's views are assigned here, after construction, before the holder
                // is returned.
                ListingHolder listingHolder = new ListingHolder(view1);
                listingHolder.titleView = view1.findViewById(R.id.tv_notify_title);
                listingHolder.startView = view1.findViewById(R.id.tv_notify_sub_title);
                listingHolder.endView = view1.findViewById(R.id.tv_notify_on);
                listingHolder.descView = view1.findViewById(R.id.tv_remove_notification);
                listingHolder.container = view1.findViewById(R.id.rl_notify);
                return listingHolder;
            }
            case 3 -> {
                View view2 = PrefsHelper.inflate(parent, R.layout.row_open_vpn_profile, parent, false);
                return new ProfileHolder(view2);
            }
            case 4 -> {
                View view3 = PrefsHelper.inflate(parent, R.layout.row_login_list, parent, false);
                return new ListViewHolder(view3);
            }
            case 0 -> {
                View view4 = PrefsHelper.inflate(parent, R.layout.row_clear, parent, false);
                return new ClearViewHolder(view4);
            }
            default -> {
                View view5 = PrefsHelper.inflate(parent, R.layout.layout_wallpaper, parent, false);
                // WallpaperViewHolder's constructor leaves both fields null, so they must be
                // filled here before the first bind.
                WallpaperViewHolder wallpaperViewHolder = new WallpaperViewHolder(view5);
                wallpaperViewHolder.wallpaperImage = view5.findViewById(R.id.iv_wallpaper);
                wallpaperViewHolder.wallpaperContainer = view5.findViewById(R.id.rl_wallpaper);
                return wallpaperViewHolder;
            }
        }
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 1 -> {
                return items.size();
            }
            case 2 -> {
                return items.size();
            }
            case 3 -> {
                return items.size();
            }
            case 4 -> {
                return ((ArrayList<SelectOption>) items).size();
            }
            case 0 -> {
                return items.size();
            }
            default -> {
                return items.size();
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Only the cast mode reports the position as its id; other modes fall back to
        // RecyclerView's default.
        switch (this.viewType) {
            case 1: return position;
        }
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (viewType) {
            case 1:
                CastViewHolder castViewHolder = (CastViewHolder) holder;
                CastMember castMember = (CastMember) items.get(position);

                castViewHolder.nameView.setText(castMember.name);
                try {
                    // A non-empty profile path is appended to a fixed image base URL. A null or
                    // empty path shows the credits icon, and any exception while building the
                    // request is swallowed without setting a fallback.
                    if (castMember.profilePath != null && !castMember.profilePath.isEmpty()) {
                        RequestCreator req = Picasso.get().load("https://image.tmdb.org/t/p/w300" + castMember.profilePath);
                        req.placeholder(R.drawable.ic_credits);
                        req.error(R.drawable.ic_credits);
                        req.into(castViewHolder.photoView, null);
                    } else {
                        castViewHolder.photoView.setImageResource(R.drawable.ic_credits);
                    }
                } catch (Exception ignored) {
                }

                // The listener receives the integer 21, this adapter and the holder.
                castViewHolder.containerView.setOnClickListener(new ActionClickListener(21, this, castViewHolder));
                break;
            case 2:
                ListingHolder listingHolder = (ListingHolder) holder;
                NotificationItem notificationItem = (NotificationItem) items.get(position);

                listingHolder.titleView.setText(notificationItem.title);
                listingHolder.startView.setText(notificationItem.subtitle);
                listingHolder.endView.setText(notificationItem.status);
                // Tapping the row and tapping the remove view go to different handlers, and both
                // are given the notification item.
                listingHolder.container.setOnClickListener(new ActionClickListener(this, listingHolder, notificationItem));
                listingHolder.descView.setOnClickListener(new ClickHandler(this, listingHolder, notificationItem, 1));
                break;
            case 3:
                ProfileHolder profileHolder = (ProfileHolder) holder;
                VpnProfile profileItem = (VpnProfile) items.get(position);

                profileHolder.titleView.setText(profileItem.name);
                // A null username or source falls back to a string resource; the name is set as it
                // is.
                profileHolder.usernameView.setText(profileItem.username != null ? profileItem.username : profileHolder.usernameView.getContext().getString(R.string.vpn_profile_unknown_user));
                profileHolder.sourceView.setText(profileItem.source != null ? profileItem.source : profileHolder.sourceView.getContext().getString(R.string.vpn_profile_unknown_source));
                String name = profileItem.name;
                String username = profileItem.username;
                // The badge letter is the first character of the trimmed name, else of the trimmed
                // username, else "V". For example, name "  home" gives "H", and a blank name with
                // username "bob" gives "B".
                String letter = "V";
                if (name != null && !name.trim().isEmpty()) {
                    letter = name.trim().substring(0, 1).toUpperCase();
                } else if (username != null && !username.trim().isEmpty()) {
                    letter = username.trim().substring(0, 1).toUpperCase();
                }
                profileHolder.initialView.setText(letter);
                // Click and long click both receive the profile item itself rather than the
                // holder.
                profileHolder.itemView.setOnClickListener(new ActionClickListener(23, this, profileItem));
                profileHolder.itemView.setOnLongClickListener(new LongClickHandler(this, profileItem, 1));
                break;
            case 4:
                ListViewHolder listViewHolder = (ListViewHolder) holder;
                SelectOption loginItem = ((ArrayList<SelectOption>) items).get(position);

                listViewHolder.title.setText(loginItem.title);
                // showMore is boxed, so null hides the arrow just as false does.
                listViewHolder.moreIcon.setVisibility(Boolean.TRUE.equals(loginItem.showMore) ? View.VISIBLE : View.GONE);
                try {
                    // Any exception from setting the icon is swallowed, so one bad entry does not
                    // stop the bind.
                    listViewHolder.logo.setImageResource(loginItem.iconRes);
                } catch (Exception ignored) {
                }
                listViewHolder.loginContainer.setOnClickListener(new ActionClickListener(27, this, listViewHolder));
                break;
            case 0:
                ClearViewHolder clearViewHolder = (ClearViewHolder) holder;
                MenuItem2 menuItem2 = (MenuItem2) items.get(position);

                clearViewHolder.clearTitleView.setText(menuItem2.title);
                try {
                    // As in mode 4, a failure to set the icon is ignored and the row still gets
                    // its click listener.
                    clearViewHolder.clearIcon.setImageResource(menuItem2.iconRes);
                } catch (Exception ignored) {
                }
                clearViewHolder.clearContainer.setOnClickListener(new ActionClickListener(14, this, clearViewHolder));
                break;
            default:
                WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
                PosterImage posterImage = (PosterImage) items.get(position);
                // Height is 170 when DeviceUtils judges the image's width and height to be
                // landscape, and 525 otherwise. A landscape image is therefore fetched at 300 by
                // 170 and a portrait one at 300 by 525, both centre-cropped.
                int wallHeight = DeviceUtils.isLandscapeView(posterImage.width, posterImage.height) ? 170 : 525;
                try {
                    if (posterImage.imagePath != null && !posterImage.imagePath.isEmpty()) {
                        // The image path is appended to a fixed full-size image base. The load
                        // colour fills the view while loading, on error, and when the path is null
                        // or empty.
                        RequestCreator rep = Picasso.get().load("https://image.tmdb.org/t/p/original" + posterImage.imagePath);
                        rep.resize(300, wallHeight);
                        rep.centerCrop();
                        rep.placeholder(R.color.bg_color_load);
                        rep.error(R.color.bg_color_load);
                        rep.into(wallpaperViewHolder.wallpaperImage, null);
                    } else {
                        wallpaperViewHolder.wallpaperImage.setImageResource(R.color.bg_color_load);
                    }
                } catch (Exception ignored) {
                }
                // Clicks go to a RadioSubmitListener given the integer 1, this adapter and the
                // holder.
                wallpaperViewHolder.wallpaperContainer.setOnClickListener(new RadioSubmitListener(1, this, wallpaperViewHolder));
                break;
        }
    }
}
