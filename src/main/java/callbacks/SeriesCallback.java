package callbacks;

import android.content.Intent;

import com.lantabex.activity.DetailsSeriesActivity;
import com.lantabex.activity.ExoPlayerActivity;

import app.config.AppConfig;
import app.ui.list.PositionListener;
import model.SearchChannel;
import model.SeasonModel;

/**
 * The series details screen's choices: a season picked in the season column (a season with id "0" cannot be
 * picked), and an episode picked to play.
 */
public final class SeriesCallback implements PositionListener {

    public final DetailsSeriesActivity activity;

    public SeriesCallback(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int position) {
        if (position < 0 || position >= activity.seasonList.size()) {
            return;
        }
        SeasonModel season = (SeasonModel) activity.seasonList.get(position);
        if (!season.id.equals("0") && !season.id.equals(activity.seasonId)) {
            activity.seasonId = season.id;
            activity.loadSeason();
        }
    }

    /** Plays the episode at position of the shown season; the player goes on through the season's list. */
    public void selectEpisode(int position) {
        AppConfig.pendingRequests.clear();
        AppConfig.pendingRequests.addAll(activity.episodeList);
        AppConfig.requestCount = position;
        activity.dbHelper.addRecentSeries("recent_series", new SearchChannel(activity.seriesName, activity.seriesId,
                activity.seriesCover, activity.seriesRating, ""), activity.sharedPref.sharedPreferences.getInt("movie_limit", 20));
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("player_type", "episodes");
        activity.startActivity(intent);
    }
}
