package app.ui.fragments;

import android.content.Intent;

import com.lantabex.activity.ExoPlayerLiveActivity;

import app.config.AppConfig;
import app.ui.list.CallbackListener;
import app.ui.list.PositionListener;

/**
 * Taps in the VibeUI live tab: kind 1 a category (its channels load), kind 2 a channel (the player opens with the
 * loaded channels, paging on through the category when it is a panel category).
 */
public final class CategoryItemHandler implements PositionListener, CallbackListener {

    public final ContentFragment fragment;
    public final int kind;

    public CategoryItemHandler(ContentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onPositionSelected(int position) {
        if (kind == 1) {
            if (fragment.selectedPosition != position || fragment.items.isEmpty()) {
                fragment.selectCategory(position);
            }
            return;
        }
        AppConfig.failedRequestCount = position;
        AppConfig.eventQueue.clear();
        AppConfig.eventQueue.addAll(fragment.items);
        Intent intent = new Intent(fragment.requireContext(), ExoPlayerLiveActivity.class);
        intent.putExtra("enable_live_paging", fragment.mode == 0);
        intent.putExtra("pageType", "online");
        intent.putExtra("cat_id", fragment.selectedCategoryId);
        intent.putExtra("isPage", 0);
        fragment.startActivity(intent);
    }
}
