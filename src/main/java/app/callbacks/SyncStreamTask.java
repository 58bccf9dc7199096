/*
 * The three kinds form a chain driven by the activity: finishing the live list calls syncMovies,
 * finishing movies calls syncSeries, and finishing series calls finishSync. Each step runs in a
 * finally block, so the chain moves on even when the fetch failed, nothing changed or storing
 * threw. The tasks share state through the activity's sharedPref, which holds each list's JSON and
 * size, and through the static status codes in AppConfig.
 */
package app.callbacks;

import com.lantabex.activity.DataSyncActivity;

import app.config.AppConfig;
import app.util.AppUtils;
import app.util.AsyncTaskBase;

/**
 * Fetches one stream list (live, movies or series) from the player API on a background thread. On the UI thread
 * the list is stored when its size changed, then the activity moves on to its next sync step.
 */
public final class SyncStreamTask extends AsyncTaskBase {

    /**
     * 0 fetches live streams, 1 fetches movies and any other value fetches series; the same value
     * also picks which sync step follows.
     */
    public final int kind;
    public final DataSyncActivity activity;

    public SyncStreamTask(DataSyncActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    private void prepareCheck() {}
    private void prepareLoad() {}
    private void prepareSave() {}

    @Override
    public final String doInBackground() {
        switch (kind) {
            case 0: {
                // Starts as "", so a failed request returns an empty string instead of throwing.
                String json = "";
                try {
                    // POSTs the action name and stored credentials to player_api.php and returns
                    // the raw response body.
                    json = AppUtils.postRequest(activity.apiHelper.getApiUrl("player_api.php"),
                            AppUtils.buildApiBody("get_live_streams", activity.apiHelper.getUserName(), activity.apiHelper.getPassword()));
                } catch (Exception e) {
                    // an empty result is handled in onResult
                }
                return json;
            }
            case 1: {
                String json = "";
                try {
                    json = AppUtils.postRequest(activity.apiHelper.getApiUrl("player_api.php"),
                            AppUtils.buildApiBody("get_vod_streams", activity.apiHelper.getUserName(), activity.apiHelper.getPassword()));
                } catch (Exception e) {
                    // an empty result is handled in onResult
                }
                return json;
            }
            default: {
                String json = "";
                try {
                    json = AppUtils.postRequest(activity.apiHelper.getApiUrl("player_api.php"),
                            AppUtils.buildApiBody("get_series", activity.apiHelper.getUserName(), activity.apiHelper.getPassword()));
                } catch (Exception e) {
                    // an empty result is handled in onResult
                }
                return json;
            }
        }
    }

    @Override
    public final void onPostExecute(Object data) {
        switch (kind) {
            case 0: {
                String json = (String) data;
                try {
                    // A finishing activity or an empty body leaves the stored data untouched.
                    if (!activity.isFinishing() && json != null && !json.isEmpty()) {
                        int size = DataSyncActivity.getJsonSize(activity, json);
                        // A save happens only when the count changes: with 1200 stored, a fetch of
                        // 1200 keeps the old JSON, while 1250 stores both the size and the body; a
                        // size of 0 is never stored.
                        if (size != 0 && size != activity.sharedPref.getLiveSize()) {
                            activity.sharedPref.setInt("live_size_all", size);
                            activity.sharedPref.setString("json_live", json);
                            // Set to "1" only when new live data was written.
                            AppConfig.lastErrorCode = "1";
                        }
                    }
                } finally {
                    // Runs in finally, so the movie sync starts even if getJsonSize throws; that
                    // exception still propagates afterwards.
                    activity.syncMovies();
                    // shutDown is called only after the next step has been started.
                    shutDown();
                }
                return;
            }
            case 1: {
                String json = (String) data;
                try {
                    if (!activity.isFinishing() && json != null && !json.isEmpty()) {
                        int size = DataSyncActivity.getJsonSize(activity, json);
                        if (size != 0 && size != activity.sharedPref.getMovieSize()) {
                            activity.sharedPref.setInt("movie_size_all", size);
                            activity.sharedPref.setString("json_movie", json);
                            AppConfig.lastErrorCode = "1";
                        }
                    }
                } finally {
                    // Movies hand over to the series sync.
                    activity.syncSeries();
                    shutDown();
                }
                return;
            }
            default: {
                String json = (String) data;
                try {
                    if (!activity.isFinishing() && json != null && !json.isEmpty()) {
                        int size = DataSyncActivity.getJsonSize(activity, json);
                        if (size != 0 && size != activity.sharedPref.getSeriesSize()) {
                            activity.sharedPref.setInt("series_size_all", size);
                            activity.sharedPref.setString("json_series", json);
                            // Series writes lastStatusCode rather than lastErrorCode.
                            AppConfig.lastStatusCode = "1";
                        }
                    }
                } finally {
                    // The series step is last in the chain and ends it through finishSync.
                    activity.finishSync();
                    shutDown();
                }
                return;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        // nothing to prepare before the request
    }
}
