/*
 * View holder for a card row with an image and a title view; the constructor leaves both null, so
 * the caller must assign them.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView titleView;

    public CardHolder(View view) {
        super(view);
    }
}
