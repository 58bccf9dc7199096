/*
 * Binds a grid of poster cards in one of four fixed modes chosen by the constructor. Modes 0 and 2
 * show MovieItem entries, and modes 1 and 3 show SearchChannel entries. Each constructor stores
 * the list and a listener, reads whether titles show, and computes one card width and height
 * shared by every row. Binding casts each item to the mode's model, fills the title and rating,
 * loads the poster through Picasso at that size and attaches a click listener. The list must
 * therefore hold only the mode's model type.
 */
package app.ui.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.nemosofts.utils.DeviceUtils;

import com.lantabex.R;

import java.util.ArrayList;
import java.util.List;

import data.ApiClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import model.MovieItem;
import model.SearchChannel;
import androidx.recyclerview.widget.RecyclerView;
import prefs.PrefsHelper;
import ui.listeners.ActionClickListener;

public final class MediaCardAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, not a copy; binding reads entries from it by position.
     */
    public final List items;
    /**
     * Holds whichever listener the chosen constructor received, so its runtime type varies with
     * viewType.
     */
    public final Object listener;
    /**
     * Read once at construction from the ui_card_title preference with a default of true, so a
     * later change to the preference needs a new adapter.
     */
    public final Boolean showTitle;
    /**
     * Width from DeviceUtils, applied to every card and to every Picasso resize.
     */
    public final int columnWidth;
    /**
     * Derived from columnWidth by a fixed ratio and truncated to an int.
     */
    public final int cardHeight;
    /**
     * Fixed per instance by the constructor used (0, 1, 2 or 3); it drives holder creation,
     * casting and binding in place of the per-position type RecyclerView passes in.
     */
    public final int viewType;

    /**
     * Mode 2 takes MovieItem posters with an ItemClickListener. It passes 8 to the width helper on
     * a TV box and 7 otherwise. If the helper returns 200, cardHeight is (int)(200 × 1.15) = 230;
     * a width of 201 gives 231.15, truncated to 231.
     */
    public MediaCardAdapter(Context context, ArrayList items, ItemClickListener itemClickListener) {
        super();
        viewType = 2;

        this.items = items;
        this.listener = itemClickListener;
        boolean isTvBox = DeviceUtils.isTvBox(context);

        new ApiClient(context);
        SharedPreferences prefsHelper = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE);
        prefsHelper.edit();
        // All four constructors use the same preferences file and key, so a missing key yields
        // true in every mode.
        showTitle = prefsHelper.getBoolean("ui_card_title", true);

        columnWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
        cardHeight = (int) (columnWidth * 1.15);
        // Ids come from getItemId, which returns the position.
        setHasStableIds(true);
    }

    /**
     * Mode 0 takes MovieItem posters with a CategoryClickData listener. It always passes 8 to the
     * width helper and uses the taller 1.5 ratio, so a width of 200 gives a height of 300.
     */
    public MediaCardAdapter(Context context, ArrayList items, CategoryClickData categoryClickData) {
        super();
        viewType = 0;

        this.items = items;
        this.listener = categoryClickData;

        new ApiClient(context);
        SharedPreferences prefsHelper = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE);
        prefsHelper.edit();
        showTitle = prefsHelper.getBoolean("ui_card_title", true);

        columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        cardHeight = (int) (columnWidth * 1.5);
        setHasStableIds(true);
    }

    /**
     * Mode 1 sizes its cards like mode 0 but takes SearchChannel items; the byte parameter only
     * tells this overload apart from the mode 0 constructor.
     */
    public MediaCardAdapter(Context context, ArrayList items, CategoryClickData categoryClickData, byte b) {
        super();
        viewType = 1;

        this.items = items;
        this.listener = categoryClickData;

        new ApiClient(context);
        SharedPreferences prefsHelper = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE);
        prefsHelper.edit();
        showTitle = prefsHelper.getBoolean("ui_card_title", true);

        columnWidth = DeviceUtils.getColumnWidth(context, 8, 0);
        cardHeight = (int) (columnWidth * 1.5);
        setHasStableIds(true);
    }

    /**
     * Mode 3 takes SearchChannel items with a SelectionListener and uses mode 2's TV-box-dependent
     * width and 1.15 ratio.
     */
    public MediaCardAdapter(Context context, ArrayList items, SelectionListener selectionListener) {
        super();
        viewType = 3;

        this.items = items;
        this.listener = selectionListener;
        boolean isTvBox = DeviceUtils.isTvBox(context);

        new ApiClient(context);
        SharedPreferences prefsHelper = context.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE);
        prefsHelper.edit();
        showTitle = prefsHelper.getBoolean("ui_card_title", true);

        columnWidth = DeviceUtils.getColumnWidth(context, isTvBox ? 8 : 7, 0);
        cardHeight = (int) (columnWidth * 1.15);
        setHasStableIds(true);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 2:
                // Modes 2 and 3 hand the computed size to their holders at creation; modes 0 and 1
                // size their views later, in onBindViewHolder.
                View view2 = PrefsHelper.inflate(parent, R.layout.row_list_movie, parent, false);
                return new PosterCardHolder(view2, columnWidth, cardHeight);
            case 3:
                View view3 = PrefsHelper.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieCardHolder(view3, columnWidth, cardHeight);
            case 1:
                View view1 = PrefsHelper.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieViewHolder(view1);
            default:
                View view0 = PrefsHelper.inflate(parent, R.layout.row_list_movie, parent, false);
                return new MovieViewHolder(view0);
        }
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 2, 1:
                return items.size();
            case 3:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return switch (this.viewType) {
            case 2 -> position;
            case 1 -> position;
            case 3 -> position;
            default -> position;
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (viewType) {
            case 2:
                PosterCardHolder posterCardHolder = (PosterCardHolder) holder;
                MovieItem movieItem2 = (MovieItem) items.get(position);

                // Boolean.TRUE.equals compares the boxed field without unboxing it.
                posterCardHolder.titleView.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);

                posterCardHolder.titleView.setText(movieItem2.name);
                // The star row is hidden only when the rating text is exactly "0"; any other
                // value, such as "7.4", shows the row with that text.
                if (!movieItem2.rating.isEmpty() && movieItem2.rating.equals("0")) {
                    posterCardHolder.starContainer.setVisibility(View.GONE);
                } else {
                    posterCardHolder.starContainer.setVisibility(View.VISIBLE);
                    posterCardHolder.ratingView.setText(movieItem2.rating);
                }

                try {
                    // Picasso fills the view asynchronously, cropped to exactly columnWidth by
                    // cardHeight. The vertical placeholder shows while the image loads and on
                    // error, and it is set directly when the path is null or empty or when
                    // building the request throws.
                    if (movieItem2.posterPath != null && !movieItem2.posterPath.isEmpty()) {
                        RequestCreator req = Picasso.get().load(movieItem2.posterPath);
                        req.resize(columnWidth, cardHeight);
                        req.centerCrop();
                        // RGB_565 stores two bytes per pixel instead of four, halving the memory
                        // each poster bitmap takes.
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        req.config(config);
                        // noFade shows the loaded image at once, without Picasso's fade-in.
                        req.noFade();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(posterCardHolder.posterImage, null);
                    } else {
                        posterCardHolder.posterImage.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignored) {
                    posterCardHolder.posterImage.setImageResource(R.drawable.placeholder_vertical);
                }

                // A new listener is made on each bind, carrying the integer 20, this adapter and
                // the holder; each other mode passes its own integer.
                posterCardHolder.cardView.setOnClickListener(new ActionClickListener(20, this, posterCardHolder));
                break;
            case 3:
                MovieCardHolder movieCardHolder = (MovieCardHolder) holder;
                // Mode 3 repeats mode 2's steps, but reads SearchChannel fields into
                // MovieCardHolder's views.
                SearchChannel searchChannel = (SearchChannel) items.get(position);

                movieCardHolder.titleText.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);

                movieCardHolder.titleText.setText(searchChannel.name);
                if (!searchChannel.rating.isEmpty() && searchChannel.rating.equals("0")) {
                    movieCardHolder.starContainer.setVisibility(View.GONE);
                } else {
                    movieCardHolder.starContainer.setVisibility(View.VISIBLE);
                    movieCardHolder.ratingText.setText(searchChannel.rating);
                }

                try {
                    if (searchChannel.posterPath != null && !searchChannel.posterPath.isEmpty()) {
                        RequestCreator req = Picasso.get().load(searchChannel.posterPath);
                        req.resize(columnWidth, cardHeight);
                        req.centerCrop();
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        req.config(config);
                        req.noFade();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(movieCardHolder.poster, null);
                    } else {
                        movieCardHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignored) {
                    movieCardHolder.poster.setImageResource(R.drawable.placeholder_vertical);
                }

                movieCardHolder.card.setOnClickListener(new ActionClickListener(28, this, movieCardHolder));
                break;
            case 1:
                MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
                SearchChannel searchChannel1 = (SearchChannel) items.get(position);

                // MovieViewHolder is not sized at creation, so each bind sets centre crop and
                // replaces both the poster's and the card's layout params with columnWidth by
                // cardHeight.
                movieViewHolder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                movieViewHolder.posterImage.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));

                movieViewHolder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));

                movieViewHolder.titleView.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);

                movieViewHolder.titleView.setText(searchChannel1.name);
                if (!searchChannel1.rating.isEmpty() && searchChannel1.rating.equals("0")) {
                    movieViewHolder.starContainer.setVisibility(View.GONE);
                } else {
                    movieViewHolder.starContainer.setVisibility(View.VISIBLE);
                    movieViewHolder.ratingView.setText(searchChannel1.rating);
                }

                // Unlike modes 2 and 3, this request keeps Picasso's default bitmap config and
                // fade.
                try {
                    if (searchChannel1.posterPath != null && !searchChannel1.posterPath.isEmpty()) {
                        RequestCreator req = Picasso.get().load(searchChannel1.posterPath);
                        req.resize(columnWidth, cardHeight);
                        req.centerCrop();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(movieViewHolder.posterImage, null);
                    } else {
                        movieViewHolder.posterImage.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignored) {
                    movieViewHolder.posterImage.setImageResource(R.drawable.placeholder_vertical);
                }

                movieViewHolder.cardView.setOnClickListener(new ActionClickListener(19, this, movieViewHolder));
                break;
            default:
                // The default branch covers mode 0: the same steps as mode 1, but with MovieItem
                // data and a different click integer.
                MovieViewHolder moviePosterHolder = (MovieViewHolder) holder;
                MovieItem movieItem = (MovieItem) items.get(position);

                moviePosterHolder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                moviePosterHolder.posterImage.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));

                moviePosterHolder.cardView.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, cardHeight));

                moviePosterHolder.titleView.setVisibility(Boolean.TRUE.equals(showTitle) ? View.VISIBLE : View.GONE);

                moviePosterHolder.titleView.setText(movieItem.name);
                if (!movieItem.rating.isEmpty() && movieItem.rating.equals("0")) {
                    moviePosterHolder.starContainer.setVisibility(View.GONE);
                } else {
                    moviePosterHolder.starContainer.setVisibility(View.VISIBLE);
                    moviePosterHolder.ratingView.setText(movieItem.rating);
                }

                try {
                    if (movieItem.posterPath != null && !movieItem.posterPath.isEmpty()) {
                        RequestCreator req = Picasso.get().load(movieItem.posterPath);
                        req.resize(columnWidth, cardHeight);
                        req.centerCrop();
                        req.placeholder(R.drawable.placeholder_vertical);
                        req.error(R.drawable.placeholder_vertical);
                        req.into(moviePosterHolder.posterImage, null);
                    } else {
                        moviePosterHolder.posterImage.setImageResource(R.drawable.placeholder_vertical);
                    }
                } catch (Exception ignored) {
                    moviePosterHolder.posterImage.setImageResource(R.drawable.placeholder_vertical);
                }

                moviePosterHolder.cardView.setOnClickListener(new ActionClickListener(18, this, moviePosterHolder));
                break;
        }
    }
}
