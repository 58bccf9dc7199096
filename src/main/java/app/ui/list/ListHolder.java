package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import model.CategoryItem;
import model.DnsEntry;
import model.EpisodeItem;
import model.LiveChannel;
import ui.listeners.ActionClickListener;

/**
 * One selectable list for several screens, its rows by item type: server (DNS) entries of the sign-in screen, radio
 * categories, and the channels or episodes of the players' lists and the guide. data is the screen's listener: a
 * channel or episode row tells it the position picked (CallbackListener); a category row goes through ClickHandler
 * kind 2 and a server row through ActionClickListener's sign-in branch, which read data themselves.
 */
public final class ListHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_CHANNEL = 0;
    public static final int TYPE_DNS = 1;
    public static final int TYPE_CATEGORY = 2;
    /** ActionClickListener has no case of its own for this code: its default branch is the server list's. */
    public static final int ACTION_DNS_ROW = 29;

    public final Context context;
    public final List itemList;
    public final Object data;
    public int selectedPosition = 0;
    /** The server list shows its tick only once the user has picked a row. */
    public boolean selectionEnabled = false;

    public ListHolder(Context context, List itemList, Object data) {
        this.context = context;
        this.itemList = itemList;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = itemList.get(position);
        if (item instanceof DnsEntry) {
            return TYPE_DNS;
        }
        return item instanceof CategoryItem ? TYPE_CATEGORY : TYPE_CHANNEL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DNS) {
            return new DnsHolder(inflater.inflate(R.layout.row_dns, parent, false));
        }
        if (viewType == TYPE_CATEGORY) {
            return new CategoryNameViewHolder(inflater.inflate(R.layout.row_category_name, parent, false));
        }
        return new LiveHolder(inflater.inflate(R.layout.row_player_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = itemList.get(position);
        boolean selected = position == selectedPosition;
        if (holder instanceof DnsHolder) {
            DnsHolder row = (DnsHolder) holder;
            row.dnsText.setText(((DnsEntry) item).title);
            row.tickIcon.setVisibility(selectionEnabled && selected ? View.VISIBLE : View.INVISIBLE);
            row.dnsContainer.setOnClickListener(new ActionClickListener(ACTION_DNS_ROW, this, row));
        } else if (holder instanceof CategoryNameViewHolder) {
            CategoryNameViewHolder row = (CategoryNameViewHolder) holder;
            row.nameText.setText(((CategoryItem) item).name);
            row.container.setBackgroundResource(selected ? R.drawable.focused_menu_active : R.drawable.focused_menu);
            row.container.setOnClickListener(new ClickHandler(this, item, row, 2));
        } else {
            LiveHolder row = (LiveHolder) holder;
            String name;
            String logo;
            if (item instanceof EpisodeItem) {
                name = ((EpisodeItem) item).title;
                logo = ((EpisodeItem) item).imageUrl;
            } else {
                name = ((LiveChannel) item).name;
                logo = ((LiveChannel) item).streamIcon;
            }
            row.nameView.setText(name);
            if (logo == null || logo.isEmpty()) {
                row.logoView.setImageResource(R.drawable.placeholder_live);
            } else {
                Picasso.get().load(logo).placeholder(R.drawable.placeholder_live).error(R.drawable.placeholder_live)
                        .into(row.logoView);
            }
            row.liveIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
            row.epgLayout.setBackgroundResource(selected ? R.drawable.focused_menu_active : R.drawable.focused_menu);
            row.epgLayout.setOnClickListener(v -> {
                int picked = row.getBindingAdapterPosition();
                if (picked != RecyclerView.NO_POSITION && data instanceof CallbackListener) {
                    ((CallbackListener) data).onPositionSelected(picked);
                }
            });
        }
    }
}
