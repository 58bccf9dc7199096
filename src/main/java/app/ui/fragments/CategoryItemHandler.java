package app.ui.fragments;

import app.callbacks.ActivityCallback;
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
        ActivityCallback.playLive(fragment.requireContext(), fragment.items, position, fragment.mode == 0, "online",
                fragment.selectedCategoryId);
    }
}
