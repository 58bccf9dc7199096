package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A loading row (a progress bar) of a sectioned list.
 */
public final class ProgressHolder extends RecyclerView.ViewHolder {

    public ProgressHolder(View view) {
        super(view);
    }
}
