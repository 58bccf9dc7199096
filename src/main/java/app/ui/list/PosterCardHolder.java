package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.lantabex.R;

/**
 * Movie card of the movie grid (MediaCardAdapter view type 2), sized by the adapter's column width and card
 * height.
 */
public final class PosterCardHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View cardView;
    public final ImageViewRound posterImage;
    public final LinearLayout starContainer;
    public final TextView ratingView;
    public final TextView titleView;

    public PosterCardHolder(View view, int width, int height) {
        super(view);
        cardView = view.findViewById(R.id.fd_movie_card);
        posterImage = view.findViewById(R.id.iv_movie);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterImage.setLayoutParams(lp);
        cardView.setLayoutParams(lp);
        starContainer = view.findViewById(R.id.ll_card_star);
        ratingView = view.findViewById(R.id.tv_movie_rating);
        titleView = view.findViewById(R.id.tv_movie_title);
    }
}
