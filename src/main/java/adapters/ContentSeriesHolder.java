package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A series card of a ContentAdapter (ActionClickListener kind 8).
 */
public abstract class ContentSeriesHolder extends RecyclerView.ViewHolder {
    public ContentSeriesHolder(View itemView) {
        super(itemView);
    }
}
