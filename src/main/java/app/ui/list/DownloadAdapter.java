package app.ui.list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.holder.ActivityHolder;
import model.DownloadItem;
import prefs.PrefsHelper;
import ui.listeners.ActionClickListener;

/**
 * The stored downloads of DownloadActivity (the same list as its downloadList): a tap plays one (ActionClickListener
 * 15), a long press asks to delete it (ItemLongClickListener).
 */
public final class DownloadAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList items;
    public final ActivityHolder listener;

    public DownloadAdapter(Context context, ArrayList items, ActivityHolder listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(PrefsHelper.inflate(parent, R.layout.row_list_movie, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardHolder = (CardViewHolder) holder;
        DownloadItem item = (DownloadItem) items.get(position);
        cardHolder.titleView.setText(item.name);
        cardHolder.ratingView.setText(item.container);
        // The poster was saved beside the file; a missing one shows the placeholder.
        Picasso.get().load(item.streamIcon).placeholder(R.drawable.placeholder_vertical)
                .error(R.drawable.placeholder_vertical).into(cardHolder.posterImage);
        cardHolder.cardView.setOnClickListener(new ActionClickListener(15, this, cardHolder));
        cardHolder.cardView.setOnLongClickListener(new ItemLongClickListener(this, cardHolder, item));
    }
}
