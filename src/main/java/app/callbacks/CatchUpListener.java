/*
 * Handles taps on the catch-up category list. A selected position goes to the activity's
 * catchUpHelper.showInterstitialAd. An item click opens CatchUpLiveActivity for the category at
 * that position.
 */
package app.callbacks;

import android.content.Intent;

import com.lantabex.activity.CatchUpActivity;
import com.lantabex.activity.CatchUpLiveActivity;

import app.ui.list.OnItemPositionListener;
import app.interfaces.AdNavigator;
import model.CategoryItem;

public final class CatchUpListener implements AdNavigator, OnItemPositionListener {

    public final CatchUpActivity activity;
    public CatchUpListener(CatchUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        this.activity.catchUpHelper.showInterstitialAd(position);
    }

    @Override
    public void onItemClick(int position) {
        CatchUpActivity activity = this.activity;
        Intent intent = new Intent(activity, CatchUpLiveActivity.class);
        // The entry at the position is cast to CategoryItem. Its id and name travel as the
        // "cat_id" and "cat_name" extras.
        intent.putExtra("cat_id", ((CategoryItem) activity.items.get(position)).id);
        intent.putExtra("cat_name", ((CategoryItem) activity.items.get(position)).name);
        activity.startActivity(intent);
    }
}
