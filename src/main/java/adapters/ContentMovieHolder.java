package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A movie card of a ContentAdapter (ActionClickListener kind 7).
 */
public abstract class ContentMovieHolder extends RecyclerView.ViewHolder {
    public ContentMovieHolder(View itemView) {
        super(itemView);
    }
}
