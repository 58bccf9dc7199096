package adapters;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of movie or series cards whose tap goes to its ContentListener (ActionClickListener kinds 7 and 8).
 * Nothing builds one: the home banners are app.ui.list.MenuAdapter.
 */
public abstract class ContentAdapter extends RecyclerView.Adapter {
    public List items;
    public Object listener;
}
