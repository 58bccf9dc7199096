package epg;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row list of the first TV guide whose tap selects that row (ActionClickListener kind 16): callback is its
 * DateCallback. Nothing builds one yet.
 */
public abstract class DateAdapter extends RecyclerView.Adapter {
    public Object callback;
}
