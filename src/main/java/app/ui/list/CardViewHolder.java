/*
 * Holds direct references to the card, poster, rating and title views of one list row, so binding
 * code skips repeated view lookups.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final View cardView;
    public final ImageViewRound posterImage;
    public final TextView ratingView;
    public final TextView titleView;

    /**
     * Looks each child up once by id in the inflated row; an id missing from the layout leaves
     * that field null.
     */
    public CardViewHolder(View view) {
        super(view);
        cardView = view.findViewById(R.id.fd_movie_card);
        posterImage = view.findViewById(R.id.iv_movie);
        ratingView = view.findViewById(R.id.tv_movie_rating);
        titleView = view.findViewById(R.id.tv_movie_title); }
}
