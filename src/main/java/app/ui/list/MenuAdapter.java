/*
 * Serves one row kind, chosen by the constructor overload: menu entries (viewType 0) in row_clear,
 * or movie (1) and series (2) cards in row_list_movie. onCreateViewHolder and onBindViewHolder
 * both branch on the viewType field rather than on RecyclerView's per-item type, so all rows in
 * one adapter are the same kind. A tap resolves the row's current adapter position. Menu rows hand
 * it to the PositionListener; cards hand it, with the section index, to the CategoryPosition's
 * HomeAdapter.
 */
package app.ui.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import model.MenuItem2;
import model.MovieItem;
import model.SearchChannel;
import prefs.PrefsHelper;

/**
 * Two kinds of rows, fixed by the constructor. A menu grid of MenuItem2 entries (the settings screen, the VibeUI
 * menu) hands the tapped position to its PositionListener. A banner of a home section's movies or series opens the
 * tapped title through the HomeAdapter of its CategoryPosition.
 */
public final class MenuAdapter extends RecyclerView.Adapter {

    public final List items;
    /**
     * This is a PositionListener when viewType is 0 and a CategoryPosition otherwise. The click
     * handlers cast it by viewType, so the two must match.
     */
    public final Object listener;
    /** 0 menu entries, 1 movies, 2 series. */
    public final int viewType;

    public MenuAdapter(Context context, ArrayList items, PositionListener listener) {
        this.items = items;
        this.listener = listener;
        this.viewType = 0;
    }

    public MenuAdapter(Context context, ArrayList movies, CategoryPosition position) {
        this.items = movies;
        this.listener = position;
        this.viewType = 1;
    }

    /** The byte only separates this overload (series) from the movie banner. */
    public MenuAdapter(Context context, ArrayList series, CategoryPosition position, byte b) {
        this.items = series;
        this.listener = position;
        this.viewType = 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The type argument is ignored: getItemViewType is not overridden, so it is always 0 here.
        if (viewType == 0) {
            return new ClearViewHolder(PrefsHelper.inflate(parent, R.layout.row_clear, parent, false));
        }
        return new CardViewHolder(PrefsHelper.inflate(parent, R.layout.row_list_movie, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (viewType == 0) {
            ClearViewHolder menuHolder = (ClearViewHolder) holder;
            MenuItem2 item = (MenuItem2) items.get(position);
            menuHolder.clearTitleView.setText(item.title);
            menuHolder.clearIcon.setImageResource(item.iconRes);
            menuHolder.clearContainer.setFocusable(true);
            menuHolder.clearContainer.setOnClickListener(view -> {
                // The position is read at tap time rather than captured at bind, so it stays right
                // after inserts or removals. NO_POSITION means the row is leaving the list, and
                // the tap is dropped.
                int tapped = menuHolder.getBindingAdapterPosition();
                if (tapped != RecyclerView.NO_POSITION) {
                    ((PositionListener) listener).onPositionSelected(tapped);
                }
            });
            return;
        }
        CardViewHolder cardHolder = (CardViewHolder) holder;
        String name, poster, rating;
        if (viewType == 1) {
            MovieItem movie = (MovieItem) items.get(position);
            name = movie.name;
            poster = movie.posterPath;
            rating = movie.rating;
        } else {
            SearchChannel series = (SearchChannel) items.get(position);
            name = series.name;
            poster = series.posterPath;
            rating = series.rating;
        }
        cardHolder.titleView.setText(name);
        cardHolder.ratingView.setText(rating);
        // A null or empty poster skips Picasso and sets the placeholder directly.
        if (poster != null && !poster.isEmpty()) {
            Picasso.get().load(poster).placeholder(R.drawable.placeholder_vertical).error(R.drawable.placeholder_vertical)
                    .into(cardHolder.posterImage);
        } else {
            cardHolder.posterImage.setImageResource(R.drawable.placeholder_vertical);
        }
        cardHolder.cardView.setOnClickListener(view -> {
            int tapped = cardHolder.getBindingAdapterPosition();
            if (tapped == RecyclerView.NO_POSITION) {
                return;
            }
            // section.position is this banner's section index in its HomeAdapter, and tapped is
            // the card's index inside the banner. For example, the third card of section 4 calls
            // openMovie(4, 2).
            CategoryPosition section = (CategoryPosition) listener;
            if (viewType == 1) {
                section.adapter.openMovie(section.position, tapped);
            } else {
                section.adapter.openSeries(section.position, tapped);
            }
        });
    }
}
