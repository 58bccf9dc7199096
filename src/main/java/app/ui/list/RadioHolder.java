package app.ui.list;

import android.view.View;

import androidx.nemosofts.material.ImageViewRound;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The round logo and the card view are each resolved once, when the holder is created.
 */
public final class RadioHolder extends RecyclerView.ViewHolder {

    public final ImageViewRound logoView;
    public final View cardView;

    public RadioHolder(View view) {
        super(view);
        logoView = view.findViewById(R.id.iv_radio_list);
        cardView = view.findViewById(R.id.fd_radio_card);
    }
}
