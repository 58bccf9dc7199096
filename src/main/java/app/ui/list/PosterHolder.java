/*
 * Holds the poster, container, subtitle and title views of a poster row. The constructor assigns
 * none of them, so they stay null until set from outside.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

public final class PosterHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ImageViewRound poster;
    public LinearLayout container;
    public TextView subtitleText;
    public TextView titleText;

    public PosterHolder(View view) {
        super(view);
    }
}
