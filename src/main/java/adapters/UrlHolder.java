package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the player's URL list (ActionClickListener kind 17).
 */
public abstract class UrlHolder extends RecyclerView.ViewHolder {
    public UrlHolder(View itemView) {
        super(itemView);
    }
}
