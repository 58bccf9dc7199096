package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a DateAdapter (ActionClickListener kind 16).
 */
public abstract class DateHolder extends RecyclerView.ViewHolder {
    public DateHolder(View itemView) {
        super(itemView);
    }
}
