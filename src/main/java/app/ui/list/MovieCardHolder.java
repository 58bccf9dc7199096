/*
 * Caches the title, rating, poster, star row and card views of a movie tile, and sizes the card
 * and poster to screenWidth by screenHeight pixels with the poster centre-cropped to fill it.
 * Unlike the other holders here, the class is not final, so it can be subclassed.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.lantabex.R;

public class MovieCardHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView ratingText;
    public final ImageViewRound poster;
    public final LinearLayout starContainer;
    public final View card;

    public MovieCardHolder(View view, int screenWidth, int screenHeight) {
        super(view);
        starContainer = view.findViewById(R.id.ll_card_star);
        card = view.findViewById(R.id.fd_movie_card);
        poster = view.findViewById(R.id.iv_movie);
        // One shared LayoutParams keeps the poster and the card exactly the same size.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(lp);
        card.setLayoutParams(lp);
        ratingText = view.findViewById(R.id.tv_movie_rating);
        titleText = view.findViewById(R.id.tv_movie_title);
    }
}
