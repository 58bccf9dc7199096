package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import java.util.List;

import app.ui.list.ItemClickListener2;
import app.ui.list.LongClickHandler;
import app.ui.list.UrlItemHolder;
import model.SingleItem;

/**
 * The saved single-stream URLs of the single-stream home, one row each (name and address). A tap plays the URL
 * (ItemClickListener2 kind 0, which reaches the screen through the dispatcher's target); a long press asks before
 * the row is deleted from the "single" table (LongClickHandler, CallbackAdapter kind 8).
 */
public final class SingleStreamAdapter extends RecyclerView.Adapter<UrlItemHolder> {

    public final Context context;
    public final List<SingleItem> items;
    /** The callback holder whose target is the screen (a SessionDispatcher). */
    public final Object dispatcher;
    public final AppDatabaseHelper dbHelper;

    public SingleStreamAdapter(Context context, List<SingleItem> items, Object dispatcher) {
        this.context = context;
        this.items = items;
        this.dispatcher = dispatcher;
        this.dbHelper = new AppDatabaseHelper(context);
    }

    @Override
    public UrlItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UrlItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_stream, parent, false));
    }

    @Override
    public void onBindViewHolder(UrlItemHolder holder, int position) {
        SingleItem item = items.get(position);
        holder.nameText.setText(item.name);
        holder.urlText.setText(item.url);
        holder.container.setOnClickListener(new ItemClickListener2(this, holder, position, 0));
        holder.container.setOnLongClickListener(new LongClickHandler(this, holder, 2));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
