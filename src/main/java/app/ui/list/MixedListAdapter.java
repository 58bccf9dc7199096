/*
 * Serves two unrelated lists from one class, fixed by the constructor that ran: viewType 0 shows
 * live channels as square poster tiles, and viewType 1 shows duration options as radio buttons.
 * Fields change meaning by mode: columnWidth is the tile size in mode 0 but the selected option
 * value in mode 1, and extra is the callback listener in mode 0 but the TV-box flag in mode 1.
 * Clicks go to ActionClickListener with code 11 for tiles and 25 for options.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.nemosofts.material.ImageViewRound;
import androidx.nemosofts.utils.DeviceUtils;

import com.lantabex.R;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import prefs.PrefsHelper;
import ui.listeners.ActionClickListener;
import model.DurationOption;
import model.LiveChannel;

public final class MixedListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    public int columnWidth;
    public final List items;
    public final int viewType;
    public final Object extra;

    public MixedListAdapter(Context context, List liveList, CallbackListener callbackListener) {
        this.viewType = 0;
        this.items = liveList;
        this.extra = callbackListener;
        boolean isTVBox = DeviceUtils.isTvBox(context);
        // The tile width comes from DeviceUtils, based on 8 columns on a TV box and 7 otherwise.
        this.columnWidth = DeviceUtils.getColumnWidth(context, isTVBox ? 8 : 7, 0);
        // Only the live-channel constructor turns on stable ids, and in that mode getItemId
        // returns the position.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 0:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemCount() {
        switch (this.viewType) {
            case 0:
                return items.size();
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder;
        // Switches on the instance's viewType field, not the parameter, because each instance
        // holds only one kind of row.
        switch (this.viewType) {
            case 0:
                View view = PrefsHelper.inflate(parent, R.layout.row_list_live, parent, false);
                holder = new LiveChannelHolder(view, columnWidth);
                break;

            // Any value other than 0 uses the radio-button layout.
            default:
            case 1:
                View v2 = PrefsHelper.inflate(parent, R.layout.row_radio_button, parent, false);
                holder = new RadioButtonViewHolder(v2);
                break;
        }
        return holder;
    }

    public MixedListAdapter(Context context, ArrayList items, int selectedValue) {
        this.viewType = 1;
        this.items = items;
        this.columnWidth = selectedValue;
        this.extra = DeviceUtils.isTvBox(context);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                LiveChannelHolder vHolder = (LiveChannelHolder) holder;
                LiveChannel item = (LiveChannel) items.get(position);
                // An empty name hides the title. A null name would throw.
                if (item.name.isEmpty()) {
                    vHolder.titleText.setVisibility(View.GONE);
                } else {
                    vHolder.titleText.setText(item.name);
                    vHolder.titleText.setVisibility(View.VISIBLE);
                }
                // The star row is always hidden on live tiles.
                vHolder.starContainer.setVisibility(View.GONE);
                ImageViewRound poster = vHolder.poster;
                try {
                    String imageUrl = item.streamIcon;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        RequestCreator req = Picasso.get()
                                .load(imageUrl);
                        // RGB_565 stores 2 bytes per pixel with no alpha channel, half the memory
                        // of ARGB_8888.
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        req.config(config);
                        // noFade shows the image without Picasso's fade-in animation.
                        req.noFade();
                        req.placeholder(R.drawable.placeholder_live);
                        req.error(R.drawable.placeholder_live);
                        req.into(poster, null);
                    } else {
                        // Setting the placeholder directly also replaces any image left from a
                        // recycled holder.
                        poster.setImageResource(R.drawable.placeholder_live);
                    }
                } catch (Exception ex){
                    poster.setImageResource(R.drawable.placeholder_live);
                }
                vHolder.card.setOnClickListener(new ActionClickListener(11, this, vHolder));
                break;

            default:
                RadioButtonViewHolder vHolder2 = (RadioButtonViewHolder) holder;
                DurationOption option = (DurationOption) ((ArrayList) items).get(position);
                RadioButton radioButton = vHolder2.title;
                radioButton.setText(option.label);
                // An option is checked when its value equals the stored selection. If no option
                // matches, none is checked.
                radioButton.setChecked(columnWidth == option.value);
                // On a TV box the checked option also takes focus, so D-pad navigation starts
                // there.
                if (Boolean.TRUE.equals((Boolean) extra) && columnWidth == option.value) {
                    radioButton.requestFocus();
                }
                radioButton.setOnClickListener(new ActionClickListener(25, this, vHolder2));
                break;
        }
    }
}
