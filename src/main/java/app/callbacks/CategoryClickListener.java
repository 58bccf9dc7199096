/*
 * Handles a tap on a category. The tap first goes to the categories adapter's interstitial-ad
 * step. The navigator callback then opens a programme guide screen for that category, picking one
 * of two guide layouts from a stored preference.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import app.interfaces.AdNavigator;
import app.ui.list.OnItemPositionListener;

import com.lantabex.activity.CategoriesActivity;
import com.lantabex.activity.EPGOneActivity;
import com.lantabex.activity.EPGTwoActivity;

public final class CategoryClickListener implements AdNavigator, OnItemPositionListener {

    public final CategoriesActivity activity;

    public CategoryClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        // The ad (if one is due) comes first; its navigator then opens the guide in `onItemClick`.
        activity.categoriesAdapter.showInterstitialAd(position);
    }

    @Override
    public void onItemClick(int position) {
        CategoriesActivity a = activity;
        Intent intent;
        // The stored theme defaults to 2 when unset. Value 1 opens EPGOneActivity, and every other
        // value, including the default, opens EPGTwoActivity.
        if (((SharedPreferences) a.dataStore.sharedPreferences).getInt("is_theme_epg", 2) == 1) {
            intent = new Intent(a, EPGOneActivity.class);
        } else if (((SharedPreferences) a.dataStore.sharedPreferences).getInt("is_theme_epg", 2) == 2) {
            intent = new Intent(a, EPGTwoActivity.class);
        } else {
            intent = new Intent(a, EPGTwoActivity.class);
        }
        // The guide screen receives the category's id and name, so position must be a valid index
        // into a.categories.
        intent.putExtra("cat_id", a.categories.get(position).id);
        intent.putExtra("cat_name", a.categories.get(position).name);
        a.startActivity(intent);
    }
}
