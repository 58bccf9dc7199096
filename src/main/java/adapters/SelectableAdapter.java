package adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A player's list of a stream's URLs, the picked one highlighted (ActionClickListener kinds 13 and 17): callback is
 * the player's LiveStreamCallback or PlayerCallback. Nothing builds such a list yet; the players list their channels
 * and episodes in app.ui.list.ListHolder.
 */
public abstract class SelectableAdapter extends RecyclerView.Adapter {
    public Object callback;
    public int selectedPosition;
}
