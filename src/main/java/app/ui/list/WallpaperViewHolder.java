/*
 * Wraps one wallpaper row whose image and container fields stay null until MultiTypeAdapter
 * assigns them after construction.
 */
package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageViewRound;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    public ImageViewRound wallpaperImage;
    public RelativeLayout wallpaperContainer;

    public WallpaperViewHolder(View view) {
        super(view); }
}
