/*
 * Opens the movie or series screen for a HomeAdapter category row when the row is tapped. The
 * adapter and holder are captured when the listener is built. On click, the holder's current
 * position selects a MediaSection from the adapter's items, and that section's categoryId goes
 * into the "cat_id" extra. Mode 0 starts MovieActivity and also sets pageType to "online"; any
 * other mode starts SeriesActivity.
 */
package app.ui.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.SeriesActivity;

import model.MediaSection;

public final class CategoryClickListener implements View.OnClickListener {
    public final int mode;
    public final HomeAdapter adapter;
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder holder;

    public CategoryClickListener(HomeAdapter homeAdapter, androidx.recyclerview.widget.RecyclerView.ViewHolder itemHolder, int mode) {
        this.mode = mode;
        this.adapter = homeAdapter;
        this.holder = itemHolder;
    }

    @Override
    public void onClick(View view) {
        int i = mode;
        androidx.recyclerview.widget.RecyclerView.ViewHolder itemHolder = this.holder;
        HomeAdapter homeAdapter = this.adapter;
        Intent intent;
        switch (i) {
            case 0:
                intent = new Intent((Context) homeAdapter.context, MovieActivity.class);
                intent.putExtra("pageType", "online");
                // The position is read at click time rather than bind time, so the lookup follows
                // the holder's current row.
                intent.putExtra("cat_id", ((MediaSection) homeAdapter.items.get(itemHolder.getPosition())).categoryId);
                ((Context) homeAdapter.context).startActivity(intent);
                return;
            default:
                intent = new Intent((Context) homeAdapter.context, SeriesActivity.class);
                intent.putExtra("cat_id", ((MediaSection) homeAdapter.items.get(itemHolder.getPosition())).categoryId);
                ((Context) homeAdapter.context).startActivity(intent);
                return;
        }
    }
}
