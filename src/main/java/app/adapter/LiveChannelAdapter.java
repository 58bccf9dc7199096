/*
 * Binds the guide's channels to rows showing logo, name and a selection marker, and passes row
 * events to the guide screen, reached through listener.activity. A click hands the bound position
 * to a ProgramClickListener over the screen's programme adapter. Gaining focus asks the screen to
 * select that row unless it is already the selected one. selectedPosition is read only when a row
 * is bound, so the marker moves only once rows are bound again.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.activity.EPGOneActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.callbacks.EpgScrollListener;
import model.LiveChannel;
import widget.ProgramClickListener;

/**
 * The channel column of the TV guide (EPGOneActivity), one row per channel beside its programme row. The selected
 * channel is marked; focusing a channel selects it, and a click plays it like a click on its programmes.
 */
public final class LiveChannelAdapter extends RecyclerView.Adapter<LiveChannelAdapter.ChannelHolder> {

    public final EPGOneActivity activity;
    public final ArrayList channels;
    public final EpgScrollListener listener;
    /**
     * Starts at 0, so the first channel is marked until something changes it.
     */
    public int selectedPosition;

    public LiveChannelAdapter(EPGOneActivity activity, ArrayList channels, EpgScrollListener listener) {
        this.activity = activity;
        this.channels = channels;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_epg_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
        LiveChannel channel = (LiveChannel) channels.get(position);
        holder.name.setText(channel.name);
        // Without an icon URL the placeholder is set directly instead of being loaded.
        if (channel.streamIcon != null && !channel.streamIcon.isEmpty()) {
            Picasso.get().load(channel.streamIcon).placeholder(R.drawable.placeholder_live)
                    .error(R.drawable.placeholder_live).into(holder.logo);
        } else {
            holder.logo.setImageResource(R.drawable.placeholder_live);
        }
        // INVISIBLE keeps the marker's space, so marked and unmarked rows keep the same layout.
        holder.selected.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new ProgramClickListener(listener.activity.epgAdapter, position, 2));
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            // The position is read at focus time, not bind time; the check keeps a focus on the
            // already selected row from selecting it again.
            if (hasFocus && selectedPosition != holder.getBindingAdapterPosition()) {
                listener.activity.selectPosition(holder.getBindingAdapterPosition(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public static final class ChannelHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;
        public final View selected;

        public ChannelHolder(View view) {
            super(view);
            logo = view.findViewById(R.id.iv_channel_logo);
            name = view.findViewById(R.id.tv_channel_name);
            selected = view.findViewById(R.id.vw_channel_selected);
        }
    }
}
