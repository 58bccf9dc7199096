/*
 * Runs one of six loading jobs, chosen by the constructor that was used: saving a single stream
 * entry to the local database, fetching a movie's cast through ThemoviedbAPI, posting a form to
 * the panel API for a list of poster items or playlist accounts, or building paged movie or series
 * sections for a fragment. The kind set by the constructor drives a matching switch in
 * onPreExecute, doInBackground and onPostExecute. onPreExecute puts the screen into its loading
 * state, doInBackground does the work and returns "1" or "0", and onPostExecute reads that status
 * to update the screen or pass the results to a callback.
 */
package app.callbacks;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.ThemoviedbAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.activity.AddSingleURLActivity;
import com.lantabex.activity.DetailsMovieActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;

import app.util.AppUtils;
import app.util.AsyncTaskBase;
import ba.AdHelper;
import androidx.recyclerview.widget.DefaultItemAnimator;
import sorting.SortComparator;
import app.stream.parser.StreamAdapter;
import app.ui.list.MultiTypeAdapter;
import okhttp3.MultipartBody;
import app.ui.fragments.MoviesFragment;
import app.ui.fragments.SeriesFragment;
import listeners.ListCallback;
import listeners.SeriesCategoryCallback;
import model.CastMember;
import model.ContentItem;
import model.MediaSection;
import model.PlaylistAccount;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DataLoadTask extends AsyncTaskBase {

    /**
     * Kinds are 0 save entry, 1 cast, 2 content list, 3 accounts, 4 movies and 5 series. Any value
     * other than 0 to 4 takes the series branch in all three methods.
     */
    public final int kind;
    /**
     * The meanings of target, input and output change with the kind. For kinds 2 and 3, target
     * holds the result list and output holds the callback. For kinds 4 and 5, input and output are
     * the category and item lists filled in doInBackground.
     */
    public final Object target;
    public final Object input;
    public final Object output;

    /**
     * Kind 0: input is the entry name and output is its URL, and doInBackground stores both.
     */
    public DataLoadTask(AddSingleURLActivity target, String input, String output) {
        super(0);
        this.kind = 0;
        this.target = target;
        this.input = input;
        this.output = output;
    }

    /**
     * Kind 1: input is the movie id. Output starts as an empty list that collects CastMember rows
     * for onPostExecute.
     */
    public DataLoadTask(DetailsMovieActivity target, String input) {
        super(0);
        this.kind = 1;
        this.target = target;
        this.input = input;
        this.output = new ArrayList();
    }

    /**
     * Kind 2: target becomes the list of ContentItem results, and output is the ListCallback that
     * gets onStart and onLoadResult.
     */
    public DataLoadTask(ListCallback target, MultipartBody input) {
        super(0);
        this.kind = 2;
        this.target = new ArrayList();
        this.output = target;
        this.input = input;
    }

    /**
     * Kind 3: same layout as kind 2, but the list collects PlaylistAccount entries and output is a
     * SeriesCategoryCallback.
     */
    public DataLoadTask(SeriesCategoryCallback target, MultipartBody input) {
        super(0);
        this.kind = 3;
        this.target = new ArrayList();
        this.output = target;
        this.input = input;
    }

    /**
     * Kind 4: the category list (input) and movie list (output) both start empty and are filled by
     * doInBackground.
     */
    public DataLoadTask(MoviesFragment target) {
        super(0);
        this.kind = 4;
        this.target = target;
        this.input = new ArrayList();
        this.output = new ArrayList();
    }

    /**
     * Kind 5: mirrors kind 4, but for the series fragment.
     */
    public DataLoadTask(SeriesFragment target) {
        super(0);
        this.kind = 5;
        this.target = target;
        this.input = new ArrayList();
        this.output = new ArrayList();
    }

    @Override
    public final String doInBackground() {
        Object target = this.target;
        Object input = this.input;
        Object output = this.output;
        String result;
        switch (this.kind) {
            case 0:
                try {
                    AddSingleURLActivity activity = (AddSingleURLActivity) target;
                    AppDatabaseHelper helper = activity.playlistHelper;
                    String name = (String) input;
                    String url = (String) output;
                    AdHelper cipher = helper.cipher;
                    try {
                        String encodedName = cipher.encrypt(name);
                        // Spaces in the URL become %20 before storing, so "my list.m3u" is saved
                        // as "my%20list.m3u". Both values pass through helper.cipher.encrypt
                        // before the insert into the "single" table.
                        String encodedUrl = cipher.encrypt(url.replace(" ", "%20"));
                        ContentValues values = new ContentValues();
                        values.put("any_name", encodedName);
                        values.put("single_url", encodedUrl);
                        helper.database.insert("single", null, values);
                    } catch (Exception e) {
                        // a failed insert is passed on and reported as failure
                        throw e;
                    }
                    result = "1";
                } catch (Exception e) {
                    result = "0";
                }
                break;
            case 1:
                try {
                    String movieId = (String) input;
                    // The key is read from shared preferences under "tmdb_key" and falls back to
                    // an empty string when unset.
                    String apiKey = ((SharedPreferences) ((DetailsMovieActivity) target).settingsHelper.sharedPreferences).getString("tmdb_key", "");
                    // When movieId is null the JSON text is empty. The JSONObject constructor then
                    // throws, and the job reports "0".
                    String json = movieId != null && apiKey != null
                            ? AppUtils.getWithApiKey(ThemoviedbAPI.getMovieCredits(movieId), apiKey) : "";
                    JSONArray cast = new JSONObject(json).getJSONArray("cast");
                    for (int i = 0; i < cast.length(); i++) {
                        JSONObject item = cast.getJSONObject(i);
                        String id = item.getString("id");
                        String name = item.getString("name");
                        // An empty profile_path is stored as the literal text "null"; any other
                        // path has its spaces replaced with %20.
                        String profilePath = item.getString("profile_path").isEmpty() ? "null"
                                : item.getString("profile_path").replace(" ", "%20");
                        CastMember castMember = new CastMember(id, name, profilePath);
                        ((ArrayList) output).add(castMember);
                    }
                    result = "1";
                } catch (Exception e) {
                    result = "0";
                }
                break;
            case 2:
                try {
                    // The multipart form in input is posted. A response without the expected
                    // top-level array throws, giving "0".
                    String json = AppUtils.postRequest("https://panel.example/api", (MultipartBody) input);
                    JSONArray array = new JSONObject(json).getJSONArray("SUPERSTREAMS_APP");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // Entries with a "success" key have their status fields read, but nothing
                        // is added for them, so the list holds only poster entries.
                        if (!item.has("success")) {
                            String posterImage = item.getString("poster_image");
                            ContentItem contentItem = new ContentItem(posterImage);
                            ((ArrayList) target).add(contentItem);
                        } else {
                            item.getString("success");
                            item.getString("MSG");
                        }
                    }
                    result = "1";
                } catch (Exception e) {
                    result = "0";
                }
                break;
            case 3:
                try {
                    String json = AppUtils.postRequest("https://panel.example/api", (MultipartBody) input);
                    JSONArray array = new JSONObject(json).getJSONArray("SUPERSTREAMS_APP");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // Only entries without "success" become accounts. getString throws when
                        // "id", "user_type", "user_name", "user_password" or "dns_base" is
                        // missing, so one incomplete entry fails the whole job. The device or
                        // activation value is read but not stored.
                        if (!item.has("success")) {
                            item.getString("id");
                            String userType = item.getString("user_type");
                            String userName = item.getString("user_name");
                            String userPassword = item.getString("user_password");
                            String dnsBase = item.getString("dns_base");
                            if (item.has("device_id")) {
                                item.getString("device_id");
                            } else if (item.has("activation_code")) {
                                item.getString("activation_code");
                            }
                            PlaylistAccount account = new PlaylistAccount(userType, userName, userPassword, dnsBase);
                            ((ArrayList) target).add(account);
                        } else {
                            item.getString("success");
                            item.getString("MSG");
                        }
                    }
                    result = "1";
                } catch (Exception e) {
                    result = "0";
                }
                break;
            case 4: {
                ArrayList categories = (ArrayList) input;
                ArrayList movies = (ArrayList) output;
                MoviesFragment fragment = (MoviesFragment) target;
                // Starts as "0", so when categories or movies are empty the block below is skipped
                // and failure is reported.
                result = "0";
                try {
                    StreamAdapter streamAdapter = fragment.streamAdapter;
                    ArrayList filteredItems = fragment.filteredItems;
                    categories.addAll(streamAdapter.parseCategories("json_movie_cat"));
                    movies.addAll(fragment.streamAdapter.loadMovies());
                    if (!movies.isEmpty()) {
                        // Sorting with SortComparator(24) and then reversing leaves the movies in
                        // the opposite of the comparator's order.
                        Collections.sort(movies, new SortComparator(24));
                        Collections.reverse(movies);
                    }
                    if (!categories.isEmpty() && !movies.isEmpty()) {
                        // buildSections runs before the static buildCategorySections. Both receive
                        // filteredItems, which the paging below reads.
                        fragment.buildSections(filteredItems, movies);
                        MoviesFragment.buildCategorySections(categories, filteredItems, movies);
                        if (!filteredItems.isEmpty()) {
                            // add the current page of five entries
                            int index = (fragment.currentPage - 1) * 5;
                            int end = Math.min(index + 5, filteredItems.size());
                            for (; index < end; index++) {
                                fragment.movieItems.add((MediaSection) filteredItems.get(index));
                            }
                        }
                        result = "1";
                    }
                } catch (Exception e) {
                    result = "0";
                }
                break;
            }
            // Series counterpart of kind 4. It uses "json_series_cat", loadSeriesList,
            // SortComparator(25) and seriesItems, with the same five-per-page rule.
            default: {
                ArrayList categories = (ArrayList) input;
                ArrayList series = (ArrayList) output;
                SeriesFragment fragment = (SeriesFragment) target;
                result = "0";
                try {
                    StreamAdapter streamAdapter = fragment.streamAdapter;
                    ArrayList filteredItems = fragment.filteredItems;
                    categories.addAll(streamAdapter.parseCategories("json_series_cat"));
                    series.addAll(fragment.streamAdapter.loadSeriesList());
                    if (!series.isEmpty()) {
                        Collections.sort(series, new SortComparator(25));
                        Collections.reverse(series);
                    }
                    if (!categories.isEmpty() && !series.isEmpty()) {
                        fragment.buildSections(filteredItems, series);
                        SeriesFragment.buildCategorySections(categories, filteredItems, series);
                        if (!filteredItems.isEmpty()) {
                            // add the current page of five entries
                            int index = (fragment.currentPage - 1) * 5;
                            int end = Math.min(index + 5, filteredItems.size());
                            for (; index < end; index++) {
                                fragment.seriesItems.add((MediaSection) filteredItems.get(index));
                            }
                        }
                        result = "1";
                    }
                } catch (Exception e) {
                    result = "0";
                }
                break;
            }
        }

        return result;
    }

    @Override
    public final void onPostExecute(Object result) {
        // Status is the string returned by doInBackground, and only "1" counts as success.
        String status = (String) result;
        Object output = this.output;
        Object target = this.target;
        // The nested kind checks mirror onPreExecute: the innermost else handles kind 4 (movies)
        // and the outermost else handles kind 0.
        if (this.kind != 0) {
            if (this.kind != 1) {
                // Kinds 2 and 3 hand the filled list and the status to the callback's
                // onLoadResult, pairing the onStart call made in onPreExecute.
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        if (this.kind != 4) {
                            SeriesFragment fragment = (SeriesFragment) target;
                            // A fragment that is no longer attached to an activity gets no UI
                            // update, because getString and the toast both need that activity.
                            if (fragment.getActivity() != null) {
                                if (status.equals("1")) {
                                    fragment.showContent();
                                    // Only the series branch records isLoaded: true here and false
                                    // on failure.
                                    fragment.isLoaded = true;
                                } else {
                                    fragment.isLoaded = false;
                                    fragment.loadingView.setVisibility(View.GONE);
                                    // On failure, the stored "date_series" entry is removed and
                                    // the loading view shown by onPreExecute is hidden.
                                    fragment.prefsHelper.removeDate("date_series");
                                    Toasty.makeText(fragment.getActivity(), fragment.getString(R.string.err_no_data_found), 0);
                                }
                            }
                        } else {
                            MoviesFragment fragment = (MoviesFragment) target;
                            if (fragment.getActivity() != null) {
                                if (status.equals("1")) {
                                    fragment.showContent();
                                } else {
                                    fragment.loadingView.setVisibility(View.GONE);
                                    // The movie branch clears its own "date_movies" entry on
                                    // failure and leaves isLoaded untouched.
                                    fragment.prefsHelper.removeDate("date_movies");
                                    Toasty.makeText(fragment.getActivity(), fragment.getString(R.string.err_no_data_found), 0);
                                }
                            }
                        }
                    } else {
                        ((SeriesCategoryCallback) output).onLoadResult((ArrayList) target, status);
                    }
                } else {
                    ((ListCallback) output).onLoadResult((ArrayList) target, status);
                }
            } else {
                DetailsMovieActivity activity = (DetailsMovieActivity) target;
                // Nothing happens when the activity is finishing. Otherwise pb_cast is always
                // hidden, pairing its show in onPreExecute.
                if (!activity.isFinishing()) {
                    activity.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                    if (status.equals("1")) {
                        ArrayList castList = (ArrayList) output;
                        // The cast list and its title appear only when at least one CastMember was
                        // parsed; an empty or null list hides the title.
                        if (castList != null && !castList.isEmpty()) {
                            RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rv_cast);
                            // Orientation 0 makes the cast list scroll horizontally, with no
                            // reversed layout.
                            recyclerView.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(new MultiTypeAdapter(1, castList, new CallbackAdapter(0, activity, castList)));
                            activity.findViewById(R.id.tv_top_cast).setVisibility(View.VISIBLE);
                            activity.findViewById(R.id.rv_cast).setVisibility(View.VISIBLE);
                        } else {
                            activity.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                        }
                    } else {
                        activity.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                    }
                }
            }
        } else {
            AddSingleURLActivity activity = (AddSingleURLActivity) target;
            if (!activity.isFinishing()) {
                // The progress dialog shown in onPreExecute is dismissed before either outcome is
                // handled.
                activity.progressDialog.dismiss();
                if (status.equals("1")) {
                    activity.prefsHelper.setLoginType("single_stream");
                    // After a successful save, the login type becomes "single_stream" and
                    // AddSingleUrlTask with action 1 is posted to the main looper 500 ms later.
                    new Handler(Looper.getMainLooper()).postDelayed(new AddSingleUrlTask(activity, 1), 500L);
                } else {
                    // Failure reverses the updateAddState(false) call made in onPreExecute and
                    // shows the invalid-file toast.
                    AddSingleURLActivity.updateAddState(activity, true);
                    Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), 0);
                }
            }
        }

    }

    @Override
    public final void onPreExecute() {
        Object target = this.target;
        Object output = this.output;
        if (this.kind != 0) {
            if (this.kind != 1) {
                if (this.kind != 2) {
                    if (this.kind != 3) {
                        if (this.kind != 4) {
                            ((SeriesFragment) target).loadingView.setVisibility(View.VISIBLE);
                        } else {
                            ((MoviesFragment) target).loadingView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ((SeriesCategoryCallback) output).onStart();
                    }
                } else {
                    ((ListCallback) output).onStart();
                }
            } else {
                DetailsMovieActivity activity = (DetailsMovieActivity) target;
                // Kind 1 shows the cast title and spinner and hides the cast list until
                // onPostExecute decides what to show.
                activity.findViewById(R.id.tv_top_cast).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.pb_cast).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.rv_cast).setVisibility(View.GONE);
            }
        } else {
            AddSingleURLActivity activity = (AddSingleURLActivity) target;
            // Kind 0 calls updateAddState with false and shows the dialog. onPostExecute dismisses
            // the dialog and, on failure, calls updateAddState with true.
            AddSingleURLActivity.updateAddState(activity, false);
            activity.progressDialog.show();
        }

    }
}
