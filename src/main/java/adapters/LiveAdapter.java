/*
 * Draws each channel of items as a row and turns a tap into a position for the CallbackListener.
 * Rows come from items, but the position is looked up in originalItems, the list given at
 * construction, so it stays an index into the full list.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.ui.list.CallbackListener;
import app.ui.list.LiveHolder;
import model.LiveChannel;

/**
 * The channels of a catch-up category (CatchUpLiveActivity), one row each with logo and name. A tap reports the
 * channel's position in the whole list; SearchFilter (mode 2) may narrow items to the names that match.
 */
public final class LiveAdapter extends RecyclerView.Adapter<LiveHolder> {

    public List items;
    public final List originalItems;
    public final CallbackListener listener;

    public LiveAdapter(ArrayList<LiveChannel> items, CallbackListener listener) {
        this.items = items;
        // Both fields start as the same list object; items may later point to another list, while
        // originalItems never changes.
        this.originalItems = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_player_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LiveHolder holder, int position) {
        LiveChannel channel = (LiveChannel) items.get(position);
        holder.nameView.setText(channel.name);
        // An absent or empty icon URL skips Picasso and sets the placeholder at once.
        if (channel.streamIcon != null && !channel.streamIcon.isEmpty()) {
            Picasso.get().load(channel.streamIcon).placeholder(R.drawable.placeholder_live)
                    .error(R.drawable.placeholder_live).into(holder.logoView);
        } else {
            holder.logoView.setImageResource(R.drawable.placeholder_live);
        }
        // Example: originalItems [A, B, C, D] and items narrowed to [B, D]; tapping the second row
        // reports 3. indexOf returns the first equal entry.
        holder.itemView.setOnClickListener(view -> listener.onPositionSelected(originalItems.indexOf(channel)));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
