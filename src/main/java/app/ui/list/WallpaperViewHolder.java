package app.ui.list;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageViewRound;

import recycler.BaseViewHolder;

/**
 * Both fields start null. MultiTypeAdapter assigns them right after constructing the holder.
 */
public final class WallpaperViewHolder extends BaseViewHolder {
    public ImageViewRound wallpaperImage;
    public RelativeLayout wallpaperContainer;

    public WallpaperViewHolder(View view) {
        super(view); }
}
