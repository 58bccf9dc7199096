/*
 * Caches the card, poster, star row and title of a live-channel tile, and forces the card and
 * poster to a screenWidth-by-screenWidth square so every tile in the grid is the same size
 * whatever the image. The poster is centre-cropped to fill that square.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.lantabex.R;

public final class LiveChannelHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View card;
    public final ImageViewRound poster;
    public final LinearLayout starContainer;
    public final TextView titleText;

    public LiveChannelHolder(View view, int screenWidth) {
        super(view);
        card = view.findViewById(R.id.fd_movie_card);
        poster = view.findViewById(R.id.iv_movie);
        titleText = view.findViewById(R.id.tv_movie_title);
        starContainer = view.findViewById(R.id.ll_card_star);
        // A single LayoutParams with equal width and height is shared by the poster and the card.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        poster.setLayoutParams(layoutParams);
        card.setLayoutParams(layoutParams);
    }
}
