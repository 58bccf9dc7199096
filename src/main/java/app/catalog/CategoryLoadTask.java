/*
 * Loads a list for a screen on a background task and hands it to a listener as a "1" or "0" status
 * string along with the items. The constructor fixes the mode, and that mode picks both the load
 * path in doInBackground and which field holds the listener. In mode 0 it fetches category lists
 * chosen by page. In modes 1 and 2 it filters live channels or movies by category id and slices
 * out one 35-item page. Every path appends to the shared items list, which onPostExecute then
 * passes to onLoadResult.
 */
package app.catalog;

import android.content.Context;

import androidx.nemosofts.BaseActivity;

import app.util.AppUtils;
import app.util.AsyncTaskBase;

import com.lantabex.activity.MovieActivity;
import com.lantabex.utils.helper.AppDatabaseHelper;
import com.lantabex.utils.helper.CategoryCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.stream.parser.StreamAdapter;

import app.callbacks.MovieLoadCallback;

import callbacks.DataCallback;

import model.CategoryItem;
import model.LiveChannel;
import model.MovieItem;

public final class CategoryLoadTask extends AsyncTaskBase {

	/**
	 * In mode 0 this holds the DataCallback; in modes 1 and 2 it holds the category id string used
	 * for filtering.
	 */
	public final Object callback;
	public final int page;
	public final StreamAdapter database;
	public final ArrayList items = new ArrayList();
	/**
	 * In mode 0 this holds an AppDatabaseHelper for the filter ids; in modes 1 and 2 it holds the
	 * listener.
	 */
	public final Object helper;
	public final int mode;

	/**
	 * Mode 0: the page value selects which category list is loaded rather than a page of results.
	 */
	public CategoryLoadTask(Context context, int page, DataCallback dataCallback) {
		super(0);
		this.mode = 0;
		this.callback = dataCallback;
		this.page = page;
		this.database = new StreamAdapter(context, 6);
		this.helper = new AppDatabaseHelper(context);
	}

	/**
	 * Mode 2: filters movies whose group matches categoryId and reports through the
	 * MovieLoadCallback.
	 */
	public CategoryLoadTask(MovieActivity movieActivity, int page, String categoryId, MovieLoadCallback movieLoadCallback) {
		super(0);
		this.mode = 2;
		this.helper = movieLoadCallback;
		this.callback = categoryId;
		this.page = page;
		this.database = new StreamAdapter(movieActivity, 6);
	}

	/**
	 * Mode 1: filters live channels whose categoryId matches and reports through the DataCallback.
	 */
	public CategoryLoadTask(BaseActivity activity, int page, String categoryId, DataCallback listCallback) {
		super(0);
		this.mode = 1;
		this.helper = listCallback;
		this.callback = categoryId;
		this.page = page;
		this.database = new StreamAdapter(activity, 6);
	}

	@Override
	public final String doInBackground() {
		switch (this.mode) {
			case 0:
				AppDatabaseHelper appDatabaseHelper = (AppDatabaseHelper) this.helper;
				String failed = "0";
				String loaded = "1";
				// Pages 1 to 3 read ordered categories with the matching filter ids; 4 and 5
				// collect names from playlists; any other value returns "0" before anything is
				// loaded.
				switch (this.page) {
					case 1:
						try {
							this.items.addAll(this.database.getOrderedStreams("json_live_cat", appDatabaseHelper.getFilterIds("filter_live")));
						} catch (Exception e) {
							return failed;
						}
						break;
					case 2:
						try {
							this.items.addAll(this.database.getOrderedStreams("json_movie_cat", appDatabaseHelper.getFilterIds("filter_movie")));
						} catch (Exception e) {
							return failed;
						}
						break;
					case 3:
						try {
							this.items.addAll(this.database.getOrderedStreams("json_series_cat", appDatabaseHelper.getFilterIds("filter_series")));
						} catch (Exception e) {
							return failed;
						}
						break;
					case 4:
					case 5:
						try {
							StreamAdapter streamAdapter = this.database;
							ArrayList collected = new ArrayList();
							try {
								// Exceptions from reading are swallowed, so whatever the collector
								// gathered before a failure is still used.
								streamAdapter.readPlaylists(new CategoryCollector(this.page, collected, streamAdapter));
							} catch (Exception e) {
							}
							ArrayList categories = new ArrayList(collected);
							// The id is the position in the collected list, so skipped duplicates
							// leave gaps: names A, B, A give items ("0", A) and ("1", B).
							for (int i = 0; i < categories.size(); i++) {
								String id = String.valueOf(i);
								String name = ((CategoryItem) categories.get(i)).name;
								// Only add names that are not listed yet
								Iterator it = this.items.iterator();
								while (true) {
									if (it.hasNext()) {
										if (((CategoryItem) it.next()).name.equals(name)) {
											break;
										}
									} else {
										this.items.add(new CategoryItem(id, name));
										break;
									}
								}
							}
						} catch (Exception e) {
							return failed;
						}
						break;
					default:
						return failed;
				}
				try {
					// Reversal applies to the whole merged list and only when a saved category
					// order exists.
					if (!this.items.isEmpty() && this.database.isCategoriesOrderSaved()) {
						Collections.reverse(this.items);
					}
				} catch (Exception e) {
					return failed;
				}
				return loaded;
			case 1:
				try {
					ArrayList channels = new ArrayList(this.database.loadPlaylists());
					if (!channels.isEmpty()) {
						ArrayList filtered = new ArrayList();
						Iterator iterator = channels.iterator();
						while (iterator.hasNext()) {
							LiveChannel liveChannel = (LiveChannel) iterator.next();
							// Matching ignores case, so category "Sports" also selects channels
							// tagged "sports".
							if (liveChannel.categoryId.equalsIgnoreCase((String) this.callback)) {
								filtered.add(liveChannel);
							}
						}
						// The reversal happens before paging, so page 1 is taken from the end of
						// the original order.
						if (Boolean.TRUE.equals(this.database.getBooleanPref("live_order"))) {
							Collections.reverse(filtered);
						}
						// 35 items per page
						int min = Math.min((this.page * 35) + 0, filtered.size());
						// Page 2 of 50 matches copies indices 35 to 49, so 15 items; a page past
						// the end copies nothing but still returns "1".
						for (int i = (this.page - 1) * 35; i < min; i++) {
							this.items.add((LiveChannel) filtered.get(i));
						}
						return "1";
					} else {
						return "0";
					}
				} catch (Exception e) {
					return "0";
				}
			default:
				try {
					ArrayList movies = new ArrayList(this.database.loadPlaylistsAlt());
					if (!movies.isEmpty()) {
						ArrayList filtered = new ArrayList();
						Iterator iterator = movies.iterator();
						while (iterator.hasNext()) {
							MovieItem movieItem = (MovieItem) iterator.next();
							if (movieItem.group.equalsIgnoreCase((String) this.callback)) {
								filtered.add(movieItem);
							}
						}
						if (Boolean.TRUE.equals(this.database.getBooleanPref("movie_order"))) {
							Collections.reverse(filtered);
						}
						int min = Math.min((this.page * 35) + 0, filtered.size());
						for (int i = (this.page - 1) * 35; i < min; i++) {
							this.items.add((MovieItem) filtered.get(i));
						}
						return "1";
					} else {
						return "0";
					}
				} catch (Exception e) {
					return "0";
				}
		}
	}

	@Override
	public final void onPostExecute(Object obj) {
		// The cast expects the String status that doInBackground returned.
		String str = (String) obj;
		switch (this.mode) {
			case 0:
				((DataCallback) this.callback).onLoadResult(this.items, str);
				return;
			case 1:
				((DataCallback) this.helper).onLoadResult(this.items, str);
				return;
			default:
				((MovieLoadCallback) this.helper).onLoadResult(this.items, str);
				return;
		}
	}

	@Override
	public final void onPreExecute() {
		// Notifies the same listener that onPostExecute will later call, taken from the field that
		// matches the mode.
		switch (this.mode) {
			case 0:
				((DataCallback) this.callback).onStart();
				return;
			case 1:
                ((DataCallback) this.helper).onStart();
                return;
            default:
                ((MovieLoadCallback) this.helper).onStart();
        }
    }
}
