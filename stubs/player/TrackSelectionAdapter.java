/*
 * Replacement for media3-ui's PlayerControlView track selection adapter as the merged library piece
 * androidx/nemosofts/material/ClickActionListener reads it (player.TrackSelectionAdapter): the control view it belongs
 * to.
 */
package player;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class TrackSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MediaPlayer mediaPlayer;

    public TrackSelectionAdapter(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new android.widget.TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
