package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import e5.g1_2;

/**
 * No lookups happen here. The adapter must set both views before binding.
 */
public final class CardHolder extends g1_2 {

    public ImageView imageView;
    public TextView titleView;

    public CardHolder(View view) {
        super(view);
    }
}
