/*
 * One RecyclerView adapter serves five list kinds, chosen by the mode field that each constructor
 * fixes. Mode 0 shows catch-up EPG rows, mode 1 a category checklist whose selection is a set of
 * integer IDs, mode 2 vertical media sections that each host a nested banner or card grid, and
 * mode 3 playlist usernames. Mode 4, or any other value, shows image cards sized to their grid
 * column. The untyped items, context and extraData fields change meaning with the mode, so every
 * method casts them to match it.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lantabex.R;
import com.lantabex.activity.DetailsMovieActivity;
import com.lantabex.activity.DetailsSeriesActivity;

import action.ActivityAction;
import adapters.CardClickListener;
import app.callbacks.CatchUpEpgHolder;
import app.callbacks.LocalStorageCallbacks;
import app.playback.session.SessionDispatcher;
import ui.listeners.ActionClickListener;
import androidx.recyclerview.widget.DefaultItemAnimator;
import prefs.PrefsHelper;
import model.CardItem;
import model.CatchUpListing;
import model.CategoryItem;
import model.MediaSection;
import model.MovieItem;
import model.PlaylistAccount;
import model.SearchChannel;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class HomeAdapter extends RecyclerView.Adapter {

    /**
     * The element type depends on mode: CatchUpListing, CategoryItem, MediaSection,
     * PlaylistAccount or CardItem.
     */
    public final List items;
    /**
     * Holds a CatchUpEpgHolder, ActivityAction, LocalStorageCallbacks or Context, depending on the
     * constructor; modes 2 and 3 and the open methods cast it to Context.
     */
    public final Object context;
    /**
     * Per-mode extra: the time-format Boolean in mode 0, the selected category ID set in mode 1,
     * the section type string in mode 2, and the item list itself in the card constructor.
     */
    public final Object extraData;
    public final int mode;

    /**
     * Catch-up EPG mode; the time-format flag is kept in extraData.
     */
    public HomeAdapter(Boolean timeFormat, ArrayList<CatchUpListing> items, CatchUpEpgHolder context) {
        mode = 0;
        this.items = items;
        this.context = context;
        this.extraData = timeFormat;
    }

    /**
     * General constructor: the caller picks the mode and must pass a Context plus an extraData of
     * the type that mode casts to, such as "date_movies" or "date_series" for mode 2.
     */
    public HomeAdapter(Context context, ArrayList items, Object extraData, int mode) {
        this.mode = mode;
        this.context = context;
        this.items = items;
        this.extraData = extraData;
    }

    /**
     * Card mode, which onBindViewHolder handles in its default branch.
     */
    public HomeAdapter(ArrayList<CardItem> items, LocalStorageCallbacks context) {
        this.mode = 4;
        this.items = items;
        this.extraData = items;
        this.context = context;
    }

    /**
     * Checklist mode; initSelectedIds is a comma-separated list of category IDs that seeds the
     * selected set.
     */
    public HomeAdapter(ArrayList<CategoryItem> items, String initSelectedIds, ActivityAction listener) {
        mode = 1;
        extraData = new HashSet<>();
        this.items = items;
        this.context = listener;

        // Example: "3, 7,,abc,12" yields {3, 7, 12}. Pieces are trimmed, blanks are skipped, and
        // the NumberFormatException from "abc" is ignored; a null or empty string leaves the set
        // empty.
        if (!TextUtils.isEmpty(initSelectedIds)) {
            for (String idStr : initSelectedIds.split(",")) {
                try {
                    if (!idStr.trim().isEmpty()) {
                        ((HashSet<Integer>) extraData).add(Integer.parseInt(idStr.trim()));
                    }
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 2:
                // A "slider" section becomes a banner row (1), "data" a titled card list (2), and
                // any other type a progress row (0).
                switch (((MediaSection) items.get(position)).type) {
                    case "slider":
                        return 1;
                    case "data":
                        return 2;
                    default:
                        return 0;
                }
            default:
                // The other modes have one row kind each.
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        switch (this.mode) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder baseViewHolder;
        switch (this.mode) {
            case 0:
                // Modes 0, 1 and 3 and the default each inflate a single row layout and ignore
                // viewType.
                View view = PrefsHelper.inflate(parent, R.layout.row_tab_epg_full, parent, false);
                return new FullEpgHolder(view);
            case 1:
                View checkView = PrefsHelper.inflate(parent, R.layout.row_cat_filter, parent, false);
                return new CheckboxViewHolder(checkView);
            case 2:
                if (viewType == 1) {
                    View bannerView = PrefsHelper.inflate(parent, R.layout.layout_home_ui_banner, parent, false);
                    baseViewHolder = new HomeBannerHolder(bannerView);
                    RecyclerView recyclerView = bannerView.findViewById(R.id.rv_banner);
                    ((HomeBannerHolder) baseViewHolder).recyclerView = recyclerView;
                    // The banner grid ends up with two spans, because the constructor's span count
                    // of 1 is replaced right away.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(parent.getContext(), 1);
                    gridLayoutManager.setSpanCount(2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                } else if (viewType == 2) {
                    View listView = PrefsHelper.inflate(parent, R.layout.layout_home_ui_list, parent, false);
                    baseViewHolder = new HomeListHolder(listView);
                    RecyclerView recyclerView = listView.findViewById(R.id.rv_home_cat);
                    ((HomeListHolder) baseViewHolder).recyclerView = recyclerView;
                    ((HomeListHolder) baseViewHolder).titleView = listView.findViewById(R.id.tv_home_title);
                    ((HomeListHolder) baseViewHolder).viewAllButton = listView.findViewById(R.id.btn_view_all);
                    // Seven spans, the same number at which binding starts showing the view-all
                    // button.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(parent.getContext(), 1);
                    gridLayoutManager.setSpanCount(7);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                } else {
                    View progressView = PrefsHelper.inflate(parent, R.layout.row_progressbar, parent, false);
                    baseViewHolder = new ProgressHolder(progressView);
                }
                return baseViewHolder;
            case 3:
                View nameView = PrefsHelper.inflate(parent, R.layout.row_users_device_id, parent, false);
                return new UserNameViewHolder(nameView);
            default:
                View thumbView = PrefsHelper.inflate(parent, R.layout.row_video_list, parent, false);
                return new ThumbViewHolder(thumbView);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 2:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                FullEpgHolder epgHolder = (FullEpgHolder) holder;

                CatchUpListing item = (CatchUpListing) items.get(position);

                epgHolder.titleView.setText(EncrypterUtils.decodeBase64(item.title));
                // Both timestamps are formatted with the Boolean held in extraData and joined by "
                // - ".
                String timeMessage = FormatUtils.getTimestamp(item.startTimestamp, (Boolean) extraData) + " - " + FormatUtils.getTimestamp(item.stopTimestamp, (Boolean) extraData);
                epgHolder.timeView.setText(timeMessage);

                // Status 1 shows the live indicator and hides the catch-up icon, and any other
                // status does the reverse, so exactly one of the two is visible.
                epgHolder.liveIndicator.setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
                epgHolder.catchUpIcon.setVisibility(item.status != 1 ? View.VISIBLE : View.GONE);

                // A new ActionClickListener with code 9 is attached on every bind, replacing the
                // one left from the holder's previous item.
                epgHolder.container.setOnClickListener(new ActionClickListener(9, HomeAdapter.this, epgHolder));
                break;
            case 1:
                CheckboxViewHolder checkholder = (CheckboxViewHolder) holder;

                final CategoryItem itemcat = (CategoryItem) items.get(position);
                checkholder.checkboxText.setText(itemcat.name);

                // An ID that cannot be parsed stays -1, so it counts as selected only if -1 was
                // among the initial IDs.
                int catId = -1;
                try {
                    catId = Integer.parseInt(itemcat.id.trim());
                } catch (NumberFormatException ignored) {
                }

                // Each bind overwrites the model's selected flag from the ID set, so the set, not
                // the flag, decides the checkbox state.
                itemcat.selected = ((HashSet<Integer>) extraData).contains(catId);
                checkholder.checkIcon.setImageResource(itemcat.selected ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);

                // The click listener is rebuilt on each bind with the current item and holder,
                // because holders are recycled across items.
                checkholder.container.setOnClickListener(new ClickHandler(HomeAdapter.this, itemcat, checkholder, 0));

                break;
            case 2:
                Context context = (Context) this.context;
                // Here extraData names the content kind; only "date_movies" and "date_series"
                // attach an adapter, and any other value attaches none.
                String type = (String) extraData;

                if (holder instanceof HomeBannerHolder) {
                    RecyclerView recyclerView = ((HomeBannerHolder) holder).recyclerView;
                    if (type.equals("date_movies")) {
                        // Movie banners use MenuAdapter over the section's movies, with a
                        // CategoryPosition built from this adapter and the section position.
                        recyclerView.setAdapter(new MenuAdapter(context, ((MediaSection) items.get(position)).movies, new CategoryPosition(HomeAdapter.this, position)));
                    } else if (type.equals("date_series")) {
                        // Series banners use the MenuAdapter overload marked by the extra byte
                        // argument.
                        recyclerView.setAdapter(new MenuAdapter(context, ((MediaSection) items.get(position)).series, new CategoryPosition(HomeAdapter.this, position), (byte) 0));
                    }
                } else if (holder instanceof HomeListHolder) {
                    RecyclerView recyclerView = ((HomeListHolder) holder).recyclerView;
                    TextView titleView = ((HomeListHolder) holder).titleView;
                    View viewAllButton = ((HomeListHolder) holder).viewAllButton;

                    if (type.equals("date_movies")) {
                        titleView.setText(((MediaSection) items.get(holder.getBindingAdapterPosition())).title);
                        // Card clicks go through CategoryClickData and the view-all button through
                        // CategoryClickListener, each built from this adapter and the holder; the
                        // trailing 0 or 1 separates movies from series.
                        recyclerView.setAdapter(new MediaCardAdapter(context, ((MediaSection) items.get(holder.getBindingAdapterPosition())).movies, new CategoryClickData(HomeAdapter.this, (HomeListHolder) holder)));
                        viewAllButton.setOnClickListener(new CategoryClickListener(HomeAdapter.this, (HomeListHolder) holder, 0));
                        // The button shows only when the section has at least 7 movies, the grid's
                        // span count: 6 movies hide it and 7 show it.
                        if (((MediaSection) items.get(holder.getBindingAdapterPosition())).movies.size() >= 7) {
                            viewAllButton.setVisibility(View.VISIBLE);
                        } else {
                            viewAllButton.setVisibility(View.GONE);
                        }
                    } else if (type.equals("date_series")) {
                        titleView.setText(((MediaSection) items.get(holder.getBindingAdapterPosition())).title);
                        // Same binding for series, using the byte-marked MediaCardAdapter overload
                        // and listener code 1.
                        recyclerView.setAdapter(new MediaCardAdapter(context, ((MediaSection) items.get(holder.getBindingAdapterPosition())).series, new CategoryClickData(HomeAdapter.this, (HomeListHolder) holder), (byte) 0));
                        viewAllButton.setOnClickListener(new CategoryClickListener(HomeAdapter.this, (HomeListHolder) holder, 1));
                        if (((MediaSection) items.get(holder.getBindingAdapterPosition())).series.size() >= 7) {
                            viewAllButton.setVisibility(View.VISIBLE);
                        } else {
                            viewAllButton.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 3:
                UserNameViewHolder userNameHolder = (UserNameViewHolder) holder;
                // Row text is the localized user_list_user_name label, a space, then the account's
                // username.
                String userNameMessage = ((Context) this.context).getString(R.string.user_list_user_name) + " " + ((PlaylistAccount) items.get(position)).username;
                userNameHolder.nameView.setText(userNameMessage);
                // The listener keeps the bind position and code 1.
                userNameHolder.containerView.setOnClickListener(new ItemClickListener2(HomeAdapter.this, userNameHolder, position, 1));
                break;
            default:
                ThumbViewHolder thumbHolder = (ThumbViewHolder) holder;
                CardItem item1 = (CardItem) items.get(position);
                View itemView = thumbHolder.itemView;
                View container = thumbHolder.thumbContainer;
                ImageView imageView = thumbHolder.thumbImage;
                
                // TV boxes assume 5 columns and other devices 3; these apply only when the real
                // span count cannot be read.
                boolean isTv = DeviceUtils.isTvBox(itemView.getContext());
                int columnCount = isTv ? 5 : 3;
                int padding = (int) itemView.getResources().getDimension(R.dimen._4sdp);
                int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
                
                int cardWidth = 0;
                // The parent is a RecyclerView only once the item view is attached; otherwise
                // cardWidth stays 0 and the screen-width estimate below is used.
                View parent = (View) itemView.getParent();
                if (parent instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) parent;
                    RecyclerView.LayoutManager lm = rv.getLayoutManager();
                    int actualColumns = columnCount;
                    // A grid or staggered grid's span count replaces the device guess, while any
                    // other layout manager keeps the guess.
                    if (lm instanceof GridLayoutManager) {
                        actualColumns = ((GridLayoutManager) lm).getSpanCount();
                    } else if (lm instanceof StaggeredGridLayoutManager) {
                        actualColumns = ((StaggeredGridLayoutManager) lm).getSpanCount();
                    }
                    // Width of one column inside the list, minus the spacing around the columns
                    int usableWidth = rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight() - (actualColumns + 1) * padding;
                    // Example: list width 1080 with no padding, 3 columns and 10 px spacing gives
                    // (1080 - 4 * 10) / 3 = 346 px. A list not yet measured yields 0 and falls
                    // through to the fallback.
                    cardWidth = Math.max(0, usableWidth / actualColumns);
                }
                
                // The fallback uses the full screen width with the device-based column count, for
                // example (1080 - 40) / 3 = 346 on a phone.
                if (cardWidth <= 0) {
                    cardWidth = Math.max(0, (screenWidth - (columnCount + 1) * padding) / columnCount);
                }

                if (cardWidth > 0) {
                    float aspectRatio;
                    // The image's own height-to-width ratio is used when both sizes are known;
                    // otherwise portrait items use 0.6 and others 1.1.
                    if (item1.width > 0 && item1.height > 0) {
                        aspectRatio = (float) item1.height / item1.width;
                    } else {
                        aspectRatio = item1.isPortrait ? 0.6f : 1.1f;
                    }
                    
                    // The ratio is clamped to 0.45 to 1.1. A 500 x 750 image gives 1.5, clamped to
                    // 1.1, so a 346 px card gets a height of 380 px after truncation.
                    aspectRatio = Math.max(0.45f, Math.min(aspectRatio, 1.1f));
                    int targetHeight = (int) (cardWidth * aspectRatio);
                    
                    android.view.ViewGroup.LayoutParams containerParams = container.getLayoutParams();
                    // Layout params are rewritten only when the height differs, so rebinding a
                    // same-sized card requests no layout; the image gets the same height as its
                    // container.
                    if (containerParams.height != targetHeight) {
                        containerParams.height = targetHeight;
                        container.setLayoutParams(containerParams);
                        
                        android.view.ViewGroup.LayoutParams imageParams = imageView.getLayoutParams();
                        imageParams.height = targetHeight;
                        imageView.setLayoutParams(imageParams);
                    }
                }

                String imageUrl = item1.imageUrl;
                // A null or empty URL shows the loading background and starts no Picasso request.
                if (TextUtils.isEmpty(imageUrl)) {
                    imageView.setImageResource(R.drawable.bg_card_item_load);
                } else {
                    com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUrl);
                    request.placeholder(R.drawable.bg_card_item_load);
                    request.error(R.drawable.bg_card_item_load);
                    // fit() scales to the view's measured size, and centerCrop fills that size
                    // while keeping proportions.
                    request.fit();
                    request.centerCrop();
                    
                    // A nonzero per-item placeholder replaces the default loading placeholder set
                    // above.
                    if (item1.placeholderRes != 0) {
                        request.placeholder(item1.placeholderRes);
                    }
                    request.into(imageView, null);
                }
                // CardClickListener gets this adapter, the bind position and code 5.
                thumbHolder.itemRoot.setOnClickListener(new CardClickListener(HomeAdapter.this, position, 5));
        }
    }

    /**
     * Opens the movie details screen: newPosition selects the section in items and
     * categoryPosition the movie in its list. Only fits mode 2, where context is a Context and
     * items hold MediaSections.
     */
    public void openMovie(int newPosition, int categoryPosition) {
        MovieItem item = (MovieItem) ((MediaSection) items.get(newPosition)).movies.get(categoryPosition);
        Intent intent = new Intent((Context) context, DetailsMovieActivity.class);
        intent.putExtra("stream_id", item.streamId);
        intent.putExtra("stream_name", item.name);
        intent.putExtra("stream_icon", item.posterPath);
        intent.putExtra("stream_rating", item.rating);
        ((Context) context).startActivity(intent);
    }

    /**
     * Series counterpart of openMovie; entries are read as SearchChannel, and their id, name,
     * rating and poster go into the extras.
     */
    public void openSeries(int newPosition, int categoryPosition) {
        SearchChannel item = (SearchChannel) ((MediaSection) items.get(newPosition)).series.get(categoryPosition);
        Intent intent = new Intent((Context) context, DetailsSeriesActivity.class);
        intent.putExtra("series_id", item.id);
        intent.putExtra("series_name", item.name);
        intent.putExtra("series_rating", item.rating);
        intent.putExtra("series_cover", item.posterPath);
        ((Context) context).startActivity(intent);
    }
}
