package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The slider row of the VibeUI movies and series tabs (HomeAdapter's section mode): its list of banners.
 */
public final class HomeBannerHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public HomeBannerHolder(View itemView) {
        super(itemView);
    }
}
