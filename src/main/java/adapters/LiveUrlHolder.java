package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the live player's URL list (ActionClickListener kind 13).
 */
public abstract class LiveUrlHolder extends RecyclerView.ViewHolder {
    public LiveUrlHolder(View itemView) {
        super(itemView);
    }
}
