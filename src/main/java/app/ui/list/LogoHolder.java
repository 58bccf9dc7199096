package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a "logo" section of the guide (EpgAdapter): a horizontal list of the section's adapters.
 * The adapter assigns recyclerView after construction.
 */
public final class LogoHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public LogoHolder(View view) {
        super(view);
    }
}
