package app.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

/**
 * Movie card of the movie grid (MediaCardAdapter view type 2), sized by the adapter's column width and card
 * height: the series card's views (MovieCardHolder) under the names the movie grid uses.
 */
public final class PosterCardHolder extends MovieCardHolder {
    public final View cardView;
    public final ImageViewRound posterImage;
    public final TextView ratingView;
    public final TextView titleView;

    public PosterCardHolder(View view, int width, int height) {
        super(view, width, height);
        cardView = card;
        posterImage = poster;
        ratingView = ratingText;
        titleView = titleText;
    }
}
