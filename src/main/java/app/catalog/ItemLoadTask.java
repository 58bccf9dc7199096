/*
 * Loads live channel, movie or series lists for a screen on a background task and reports them to
 * a callback with a "1" or "0" status. The mode is fixed by the constructor that is used: 0 for
 * live, 1 for movies, 2 for series. The section then picks a source: 1 for favourites, 2 for
 * recent, 3 for a sorted top 50, 4 for a merged recent, favourite and sorted list (movies and
 * series only), and anything else for a 35-item page of one category. Every branch appends to the
 * shared items list, which onPostExecute delivers. The static merge helpers remove duplicates
 * while keeping the first occurrence.
 */
package app.catalog;

import android.content.Context;

import app.util.AppUtils;
import app.util.AsyncTaskBase;

import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.SeriesActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;
import com.lantabex.utils.helper.ListCollector;
import com.lantabex.utils.helper.SearchCollector;

import sorting.SortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import app.stream.parser.StreamAdapter;

import app.callbacks.CallbackDispatcher;

import callbacks.DataCallback;

import model.LiveChannel;
import model.MovieItem;
import model.SearchChannel;

public final class ItemLoadTask extends AsyncTaskBase {
	/**
	 * Holds a DataCallback in mode 0 and a CallbackDispatcher in modes 1 and 2; the lifecycle
	 * methods cast it according to mode.
	 */
	public final Object callback;
	public final int page;
	public final String categoryId;
	/**
	 * Selects the source inside the mode; values above 3 (above 4 for movies and series) fall to
	 * category paging.
	 */
	public final int section;
	public final StreamAdapter database;
	public final AppDatabaseHelper helper;
	public final ArrayList items = new ArrayList();
	public final int mode;

	public ItemLoadTask(Context context, int page, String categoryId, int section, DataCallback listCallback) {
		super(0);
		this.mode = 0;
		this.callback = listCallback;
		this.section = section;
		this.categoryId = categoryId;
		this.page = page;
		this.database = new StreamAdapter(context, 6);
		this.helper = new AppDatabaseHelper(context);
	}

	/**
	 * Sorts with comparator 17, reverses, and keeps the first 50: the break fires after adding
	 * index 49, so 120 channels yield 50 items. The optional final reversal acts on items, which
	 * at this point holds only these channels.
	 */
	public void addTopLiveChannels(ArrayList arrayList) {
		Collections.sort(arrayList, new SortComparator(17));
		Collections.reverse(arrayList);
		int i = 0;
		while (i < arrayList.size()) {
			this.items.add((LiveChannel) arrayList.get(i));
			if (i == 49) {
				break;
			}
			i++;
		}
		if (Boolean.TRUE.equals(this.database.getBooleanPref("live_order")) && !this.items.isEmpty()) {
			Collections.reverse(this.items);
		}
	}

	@Override
	public final String doInBackground() {
		switch (this.mode) {
			case 0:
				String loaded = "1";
				String failed = "0";
				try {
					int liveSection = this.section;
					AppDatabaseHelper appDatabaseHelper = this.helper;
					StreamAdapter streamAdapter = this.database;
					ArrayList target = this.items;
					// Sections 1 and 2 read stored favourite or recent lists, passing the
					// live_order flag into the query instead of reversing afterwards.
					if (liveSection == 1) {
						target.addAll(appDatabaseHelper.getLiveStreams("fav_live", streamAdapter.getBooleanPref("live_order").booleanValue()));
					} else if (liveSection == 2) {
						target.addAll(appDatabaseHelper.getLiveStreams("recent_live", streamAdapter.getBooleanPref("live_order").booleanValue()));
					} else if (liveSection == 3) {
						ArrayList collected = new ArrayList();
						try {
							// A failure while reading is swallowed, so a partial collection is
							// still ranked; an empty one turns the result into "0" without
							// returning early.
							streamAdapter.readLiveStreams(new ListCollector(6, collected));
						} catch (Exception e) {
						}
						ArrayList channels = new ArrayList(collected);
						if (!channels.isEmpty()) {
							addTopLiveChannels(channels);
						} else {
							loaded = failed;
						}
					} else {
						ArrayList streams = new ArrayList(streamAdapter.parseLiveStreams(this.categoryId));
						if (streams.isEmpty()) {
							// An empty category returns "0" at once; otherwise the page is sliced
							// after the optional reversal.
							return failed;
						}
						if (Boolean.TRUE.equals(this.database.getBooleanPref("live_order"))) {
							Collections.reverse(streams);
						}
						if (!streams.isEmpty()) {
							// 35 items per page
							int min = Math.min((this.page * 35) + 0, streams.size());
							// Page 1 takes indices 0 to 34; with 40 streams page 2 takes 35 to 39,
							// and page 3 adds nothing yet still returns "1".
							for (int i = (this.page - 1) * 35; i < min; i++) {
								target.add((LiveChannel) streams.get(i));
							}
						}
					}
				} catch (Exception e) {
					return failed;
				}
				return loaded;
			case 1:
				String moviesLoaded = "1";
				String moviesFailed = "0";
				try {
					int movieSection = this.section;
					if (movieSection == 1) {
						this.items.addAll(this.helper.getMovieStreams("fav_movie", this.database.getBooleanPref("movie_order").booleanValue()));
					} else if (movieSection == 2) {
						this.items.addAll(this.helper.getMovieStreams("recent_movie", this.database.getBooleanPref("movie_order").booleanValue()));
					} else if (movieSection == 3) {
						ArrayList movies = new ArrayList(this.database.loadMovies());
						if (!movies.isEmpty()) {
							// Comparator 18 orders movies; after reversing, the first 50 are kept,
							// then the whole items list may be reversed for movie_order.
							Collections.sort(movies, new SortComparator(18));
							Collections.reverse(movies);
							for (int i = 0; i < Math.min(50, movies.size()); i++) {
								this.items.add((MovieItem) movies.get(i));
							}
							if (Boolean.TRUE.equals(this.database.getBooleanPref("movie_order"))) {
								Collections.reverse(this.items);
							}
						} else {
							return moviesFailed;
						}
					} else if (movieSection == 4) {
						// Section 4 reports "0" only when the merged list comes back empty, which
						// includes an exception inside the merge before anything was collected.
						this.items.addAll(recentAndFavoriteMovies());
						if (this.items.isEmpty()) {
							return moviesFailed;
						}
					} else {
						StreamAdapter movieAdapter = this.database;
						String category = this.categoryId;
						ArrayList found = new ArrayList();
						// A null or empty category returns "0" before any search runs.
						if (category == null || category.isEmpty()) {
							return moviesFailed;
						}
						try {
							// Search exceptions are swallowed, so partial matches still go on to
							// paging.
							movieAdapter.readMovieStreams(new SearchCollector(2, category, found));
						} catch (Exception e) {
						}
						ArrayList matches = new ArrayList(found);
						if (matches.isEmpty()) {
							return moviesFailed;
						}
						if (Boolean.TRUE.equals(this.database.getBooleanPref("movie_order"))) {
							Collections.reverse(matches);
						}
						int min = Math.min((this.page * 35) + 0, matches.size());
						for (int i = (this.page - 1) * 35; i < min; i++) {
							this.items.add((MovieItem) matches.get(i));
						}
					}
				} catch (Exception e) {
					return moviesFailed;
				}
				return moviesLoaded;
			default:
				String seriesLoaded = "1";
				String seriesFailed = "0";
				try {
					int seriesSection = this.section;
					if (seriesSection == 1) {
						this.items.addAll(this.helper.getSeriesStreams("fav_series", this.database.getBooleanPref("series_order").booleanValue()));
					} else if (seriesSection == 2) {
						this.items.addAll(this.helper.getSeriesStreams("recent_series", this.database.getBooleanPref("series_order").booleanValue()));
					} else if (seriesSection == 3) {
						ArrayList series = new ArrayList(this.database.loadSeriesList());
						if (!series.isEmpty()) {
							Collections.sort(series, new SortComparator(20));
							Collections.reverse(series);
							// subList is a view, but addAll copies its elements, so items stays
							// independent of series.
							this.items.addAll(series.subList(0, Math.min(50, series.size())));
							if (Boolean.TRUE.equals(this.database.getBooleanPref("series_order")) && !this.items.isEmpty()) {
								Collections.reverse(this.items);
							}
						} else {
							return seriesFailed;
						}
					} else if (seriesSection == 4) {
						this.items.addAll(recentAndFavoriteSeries());
						if (this.items.isEmpty()) {
							return seriesFailed;
						}
					} else {
						StreamAdapter seriesAdapter = this.database;
						String category = this.categoryId;
						ArrayList found = new ArrayList();
						// Unlike movies, a missing category skips the search and reaches "0" only
						// because found stays empty.
						if (category != null && !category.isEmpty()) {
							try {
								seriesAdapter.readSeriesStreams(new SearchCollector(3, category, found));
							} catch (Exception e) {
							}
						}
						ArrayList matches = new ArrayList(found);
						if (matches.isEmpty()) {
							return seriesFailed;
						}
						if (Boolean.TRUE.equals(this.database.getBooleanPref("series_order"))) {
							Collections.reverse(matches);
						}
						// With 40 matches, page 2 copies subList(35, 40). Page 3 starts at 70,
						// which makes subList throw, and the catch turns that into "0".
						int start = (this.page - 1) * 35;
						this.items.addAll(matches.subList(start, Math.min(start + 35, matches.size())));
					}
				} catch (Exception e) {
					return seriesFailed;
				}
				return seriesLoaded;
		}
	}

	@Override
	public final void onPostExecute(Object obj) {
		// The status string from doInBackground is forwarded unchanged with the shared items list.
		String str = (String) obj;
		switch (this.mode) {
			case 0:
				((DataCallback) this.callback).onLoadResult(this.items, str);
				return;
			case 1:
				((CallbackDispatcher) this.callback).onLoadResult(this.items, str);
				return;
			default:
				((CallbackDispatcher) this.callback).onLoadResult(this.items, str);
				return;
		}
	}

	@Override
	public final void onPreExecute() {
		switch (this.mode) {
			case 0:
				((DataCallback) this.callback).onStart();
				return;
			case 1:
				((CallbackDispatcher) this.callback).onStart();
				return;
			default:
				((CallbackDispatcher) this.callback).onStart();
				return;
		}
	}

	/**
	 * Builds a list of at most 50 movies: recent first, then favourites, then every movie ordered
	 * by comparator 19, keeping the first copy of each streamId. With 3 recent, 2 favourites (one
	 * also recent) and 100 others, the first 4 entries are unique recent and favourites and 46
	 * sorted movies fill the rest. An exception returns whatever was collected before it.
	 */
	public ArrayList recentAndFavoriteMovies() {
		ArrayList result;
		AppDatabaseHelper appDatabaseHelper = this.helper;
		StreamAdapter streamAdapter = this.database;
		ArrayList collected = new ArrayList();
		HashSet seenIds = new HashSet();
		try {
			ArrayList recent = new ArrayList(appDatabaseHelper.getMovieStreams("recent_movie", streamAdapter.getBooleanPref("movie_order").booleanValue()));
			ArrayList favorites = new ArrayList(appDatabaseHelper.getMovieStreams("fav_movie", streamAdapter.getBooleanPref("movie_order").booleanValue()));
			ArrayList all = new ArrayList(streamAdapter.loadMovies());
			// Sorting only the full list keeps recent and favourite entries in their stored order
			// ahead of it.
			Collections.sort(all, new SortComparator(this, 19));
			addNewMovies(collected, seenIds, recent);
			addNewMovies(collected, seenIds, favorites);
			addNewMovies(collected, seenIds, all);
			if (collected.size() > 50) {
				result = new ArrayList(collected.subList(0, 50));
			} else {
				result = collected;
			}
		} catch (Exception e) {
			result = collected;
		}
		return result;
	}

	/**
	 * Uses the same priority and 50-item cap for series, but removes duplicates by id through a
	 * linear scan of collected rather than a set.
	 */
	public ArrayList recentAndFavoriteSeries() {
		ArrayList result;
		AppDatabaseHelper appDatabaseHelper = this.helper;
		StreamAdapter streamAdapter = this.database;
		ArrayList collected = new ArrayList();
		try {
			ArrayList recent = new ArrayList(appDatabaseHelper.getSeriesStreams("recent_series", streamAdapter.getBooleanPref("series_order").booleanValue()));
			ArrayList favorites = new ArrayList(appDatabaseHelper.getSeriesStreams("fav_series", streamAdapter.getBooleanPref("series_order").booleanValue()));
			ArrayList all = new ArrayList(streamAdapter.loadSeriesList());
			ArrayList sorted = new ArrayList(all);
			Collections.sort(sorted, new SortComparator(this, 21));
			addMissingById(collected, recent);
			addMissingById(collected, favorites);
			addMissingById(collected, sorted);
			if (collected.size() > 50) {
				result = new ArrayList(collected.subList(0, 50));
			} else {
				result = collected;
			}
			return result;
		} catch (Exception e) {
			return collected;
		}
	}

	 /**
	  * Mode 2 (series): the callback is a CallbackDispatcher and results use the series_order
	  * flag.
	  */
	 public ItemLoadTask(SeriesActivity context, int page, String categoryId, int section, CallbackDispatcher callback) {
        super(0);
        this.mode = 2;
        this.callback = callback;
        this.section = section;
        this.categoryId = categoryId;
        this.page = page;
		this.database = new StreamAdapter(context, 6);
        this.helper = new AppDatabaseHelper(context);
    }

	 /**
	  * Mode 1 (movies): same field layout as the series constructor, using the movie_order flag.
	  */
	 public ItemLoadTask(MovieActivity movieActivity, int page, String categoryId, int section, CallbackDispatcher callback) {
		super(0);
		this.mode = 1;
		this.callback = callback;
		this.section = section;
		this.categoryId = categoryId;
		this.page = page;
		this.database = new StreamAdapter(movieActivity, 6);
		this.helper = new AppDatabaseHelper(movieActivity);
	}

	// Appends the items of source whose id is not in target yet
	  public static void addMissingById(ArrayList target, ArrayList source) {
        // Because target grows during the loop, duplicates inside source are also dropped: source
        // ids 5, 7, 5 add only 5 and 7 when target starts empty. Cost grows with the product of
        // both sizes.
        Iterator it = source.iterator();
        while (it.hasNext()) {
            SearchChannel channel = (SearchChannel) it.next();
            boolean add = true;
            Iterator existing = target.iterator();
            while (true) {
                if (existing.hasNext()) {
                    if (((SearchChannel) existing.next()).id.equals(channel.id)) {
                        add = false;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (add) {
                target.add(channel);
            }
        }
    }

	// Appends the movies of source whose id has not been seen yet
	public static void addNewMovies(ArrayList target, HashSet seenIds, ArrayList source) {
		Iterator it = source.iterator();
		while (it.hasNext()) {
			MovieItem movie = (MovieItem) it.next();
			// HashSet.add returns false for an id already present, so the first occurrence across
			// all calls that share seenIds wins.
			if (seenIds.add(movie.streamId)) {
				target.add(movie);
			}
		}
	}
}
