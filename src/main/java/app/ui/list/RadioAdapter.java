/*
 * Shows radio stations as a grid of square image tiles, sized so that 8 columns fit on a TV box
 * and 6 elsewhere. Each bind sizes the image and its card to columnWidth, loads the station icon
 * with Picasso or shows the loading colour, and attaches an ActionClickListener with the adapter
 * and holder. getItemId returns the position itself.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.lantabex.R;
import com.lantabex.activity.RadioActivity;

import callback.RadioSession;
import ui.listeners.ActionClickListener;
import model.LiveChannel;

import java.util.ArrayList;
import java.util.List;

public final class RadioAdapter extends RecyclerView.Adapter {

    public final List items;
    public final RadioSession listener;
    public final boolean isTvBox;
    public final int columnWidth;

    public RadioAdapter(RadioActivity activity, ArrayList items, RadioSession listener) {
        this.items = items;
        this.listener = listener;
        isTvBox = DeviceUtils.isTvBox(activity);
        int noOfColumns = (isTvBox ? 8 : 6);
        // Computed once from the activity at construction and reused for every tile.
        columnWidth = DeviceUtils.getColumnWidth(activity, noOfColumns, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RadioHolder viewHolder = (RadioHolder) holder;
        LiveChannel item = (LiveChannel) items.get(position);

        viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image and its card are both set to a columnWidth square on every bind, so recycled
        // holders keep one size.
        viewHolder.image.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));
        viewHolder.cvImgBox.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, columnWidth));

        try {
            // A null or empty icon URL skips the network load and shows the loading colour
            // directly.
            if (item.streamIcon == null || item.streamIcon.isEmpty()) {
                viewHolder.image.setImageResource(R.color.bg_color_load);
            } else {
                // On a TV box the bitmap is resized to the tile size; elsewhere it is resized to
                // 300 by 300 pixels, then centre-cropped. The same colour shows while loading and
                // on error, and any exception while starting the load is ignored.
                Picasso.get()
                        .load(item.streamIcon)
                        .resize(isTvBox ? columnWidth : 300, isTvBox ? columnWidth : 300)
                        .centerCrop()
                        .noFade()
                        .placeholder(R.color.bg_color_load)
                        .error(R.color.bg_color_load)
                        .into(viewHolder.image, null);
            }
        } catch (Exception ignore) {
            // Do nothing
        }

        viewHolder.cvImgBox.setOnClickListener(new ActionClickListener(24, this, viewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RadioHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_radio, parent, false));
    }
}
