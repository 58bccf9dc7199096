/*
 * View holder for a radio list item that finds its rounded image and the surrounding card box
 * once, at construction, for reuse on every bind.
 */
package app.ui.list;

import android.view.View;

import androidx.nemosofts.material.ImageViewRound;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

public final class RadioHolder extends RecyclerView.ViewHolder {

    public final ImageViewRound image;
    public final View cvImgBox;

    public RadioHolder(View view) {
        super(view);
        image = view.findViewById(R.id.iv_radio_list);
        cvImgBox = view.findViewById(R.id.fd_radio_card);
    }
}
