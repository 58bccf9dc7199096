/*
 * Caches the card, rounded poster, star row, rating and title views of one row_list_movie row.
 * MediaCardAdapter uses it for modes 0 and 1, resizing the card and the poster at bind time.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

public final class MovieViewHolder extends RecyclerView.ViewHolder {

    public final View cardView;
    public final ImageViewRound posterImage;
    public final LinearLayout starContainer;
    public final TextView ratingView;
    public final TextView titleView;

    /**
     * Views are resolved once by id; starContainer lets the adapter hide the whole rating row at
     * once.
     */
    public MovieViewHolder(View view) {
        super(view);
        cardView = view.findViewById(R.id.fd_movie_card);
        posterImage = view.findViewById(R.id.iv_movie);
        starContainer = view.findViewById(R.id.ll_card_star);
        ratingView = view.findViewById(R.id.tv_movie_rating);
        titleView = view.findViewById(R.id.tv_movie_title); }
}
