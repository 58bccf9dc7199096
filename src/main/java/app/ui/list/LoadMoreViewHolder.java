/*
 * Keeps the load-more button and its count label for the single row that LoadMoreAdapter binds.
 */
package app.ui.list;

import android.view.View;
import android.widget.TextView;

import com.lantabex.R;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadMoreViewHolder extends RecyclerView.ViewHolder {

    public final TextView loadMoreButton;
    public final TextView countView;

    /**
     * Both views are looked up once by id.
     */
    public LoadMoreViewHolder(View view) {
        super(view);
        loadMoreButton = view.findViewById(R.id.btn_load_more);
        countView = view.findViewById(R.id.tv_load_more_count); }
}
