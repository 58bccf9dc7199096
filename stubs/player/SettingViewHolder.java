/*
 * Replacement for media3-ui's PlayerControlView settings row as the merged library piece
 * androidx/nemosofts/material/ClickActionListener reads it (player.SettingViewHolder): its control view, and the
 * adapter and list it is bound in (package-private in RecyclerView's ViewHolder).
 */
package player;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public final MediaPlayer mediaPlayer;
    public RecyclerView.Adapter bindingAdapter;
    public OwnerRecyclerView ownerRecyclerView;

    public SettingViewHolder(View itemView, MediaPlayer mediaPlayer) {
        super(itemView);
        this.mediaPlayer = mediaPlayer;
    }
}
