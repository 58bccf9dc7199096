/*
 * Stores the app's local data in SQLite and turns rows into model objects: per-account favourites
 * and recently watched live channels, movies and series, playback positions, content filters,
 * saved accounts, server lists and download records. Every method works on the one writable
 * database opened in the constructor, and most reads and writes are limited to the account id that
 * session.getUserId() returns. Icons, covers, URLs, account details and server entries go through
 * cipher.encrypt before insertion and cipher.decrypt after reading, so each column must be read
 * back the same way it was written. Most methods catch and discard exceptions, so callers get an
 * empty list, false, zero or no change instead of an error; getFilterIds and hasFilter let
 * exceptions through.
 */
package com.lantabex.utils.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.util.AppUtils;
import ba.AdHelper;
import data.ApiClient;
import model.DownloadItem;
import model.DnsEntry;
import model.LiveChannel;
import model.MovieItem;
import model.PlaylistItem;
import model.SearchChannel;
import model.SingleItem;

/**
 * Creating an instance creates or upgrades the schema straight away, because the constructor asks
 * for the writable database; close releases that connection.
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Encodes values before they are stored and decodes them after they are read; a column written
     * through encrypt must be read through decrypt, or callers get the stored form back.
     */
    public final AdHelper cipher;
    public final Context context;
    /**
     * Supplies the current account id that scopes almost every query, insert and delete below, so
     * switching accounts changes which rows each method sees.
     */
    public final ApiClient session;
    /**
     * Projection for the filter_live, filter_movie and filter_series tables; getColumnIndex only
     * finds names in the projection passed to query, so readers depend on these lists.
     */
    public final String[] filterColumns = new String[]{
            "id",
            "user_id",
            "filter_id"
    };
    /**
     * Projection for fav_live and recent_live, matching the columns onCreate gives those tables.
     */
    public final String[] liveColumns = new String[]{
            "id",
            "user_id",
            "name",
            "stream_id",
            "stream_icon"
    };
    /**
     * Projection for fav_movie and recent_movie; it adds rating to the live layout.
     */
    public final String[] movieColumns = new String[]{
            "id",
            "user_id",
            "name",
            "stream_id",
            "stream_icon",
            "rating"
    };
    /**
     * Projection for fav_series and recent_series, which hold series_id and cover where the movie
     * tables hold stream_id and stream_icon.
     */
    public final String[] seriesColumns = new String[]{
            "id",
            "user_id",
            "name",
            "series_id",
            "cover",
            "rating"
    };
    /**
     * Projection for the single table, which has no user_id column and so is shared by all
     * accounts.
     */
    public final String[] singleColumns = new String[]{
            "id",
            "any_name",
            "single_url"
    };
    /**
     * Projection for movie_seek and epi_seek, where a row is keyed by user, stream id and escaped
     * title.
     */
    public final String[] seekColumns = new String[]{
            "id",
            "user_id",
            "stream_id",
            "title",
            "seek",
            "seek_full"
    };
    /**
     * Projection for tbl_dns_xui and tbl_dns_stream; both columns hold encrypted text.
     */
    public final String[] dnsColumns = new String[]{
            "id",
            "dns_title",
            "dns_base"
    };
    /**
     * Projection for download_movie and download_episode; temp_name is the base name of the file
     * on disk.
     */
    public final String[] downloadColumns = new String[]{
            "id",
            "user_id",
            "name",
            "stream_id",
            "stream_icon",
            "video_url",
            "container",
            "temp_name"
    };
    /**
     * Projection for users, where user_id is the table's own autoincrement key, the value other
     * tables store in their user_id column.
     */
    public final String[] userColumns = new String[]{
            "user_id",
            "any_name",
            "user_name",
            "user_pass",
            "user_url",
            "user_type"
    };
    /**
     * Projection for select_page, matching the columns onCreate gives that table.
     */
    public final String[] selectPageColumns = new String[]{
            "id",
            "select_page_id",
            "title",
            "redirect_type",
            "page_data"
    };
    /**
     * Opened once in the constructor and kept for the helper's life; every instance method uses
     * it, while onCreate and onUpgrade work on the database object they receive.
     */
    public final SQLiteDatabase database;

    public AppDatabaseHelper(Context context) {
        // Schema version 2: a file created at a lower version is passed to onUpgrade, which drops
        // every table and rebuilds it.
        super(context, "APPLICATION_ID_nemosofts.db", null, 2);
        cipher = new AdHelper(context);
        this.context = context;
        session = new ApiClient(context);
        // Comes last so cipher, context and session are assigned first; this call runs onCreate or
        // onUpgrade when the file is new or older.
        database = getWritableDatabase();
    }

    /**
     * Returns the current account's filter ids from the given filter table as one comma-separated
     * string, newest row first; for rows inserted with filter ids 3, 7 and 12 the result is
     * "12,7,3", and with no rows it is an empty string.
     */
    public final String getFilterIds(String table) {
        StringBuilder ids = new StringBuilder();
        String whereClause = "user_id=" + session.getUserId();
        String sortedBy = "id DESC";
        Cursor cursor = database.query(table, filterColumns, whereClause, null, null, null, sortedBy, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    // A comma goes only before the second and later ids, so no leading or trailing
                    // separator appears.
                    if (ids.length() > 0) {
                        ids.append(",");
                    }
                    String filterId = cursor.getString(cursor.getColumnIndex("filter_id"));
                    ids.append(filterId);
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // When reading fails the cursor is closed here, any error from closing is attached to
            // the original as suppressed, and the original is rethrown to the caller, since this
            // method has no outer catch.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable e1) {
                    e.addSuppressed(e1);
                }
            }
            throw e;
        }
        cursor.close();
        return ids.toString();
    }

    /**
     * Reads the current account's live channels from fav_live or recent_live, ordered by row id,
     * which reflects insertion order.
     */
    public final ArrayList<LiveChannel> getLiveStreams(String table, boolean ascending) {
        ArrayList<LiveChannel> streams = new ArrayList<>();
        String selection = "id";
        try {
            String order = ascending ? " ASC" : "";
            Cursor cursor = database.query(table, liveColumns, "user_id=" + session.getUserId(), null, null, null, selection.concat(order));
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // The icon was encrypted when the row was written, so it is decoded here;
                        // name and stream id are stored as plain text.
                        String icon = cipher.decrypt(cursor.getString(cursor.getColumnIndex("stream_icon")));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String streamId = cursor.getString(cursor.getColumnIndex("stream_id"));
                        // The fourth LiveChannel argument is not stored in these tables and is
                        // always passed as an empty string.
                        streams.add(new LiveChannel(name, streamId, icon, ""));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                // On a read error the cursor is closed and the error rethrown, and the empty catch
                // below swallows it, so the caller receives the channels read before the failure.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return streams;
    }

    /**
     * Reads the current account's movies from fav_movie or recent_movie in row id order, decoding
     * the poster stored in stream_icon.
     */
    public final ArrayList<MovieItem> getMovieStreams(String table, boolean ascending) {
        ArrayList<MovieItem> streams = new ArrayList<>();
        String selection = "id";
        try {
            String order = ascending ? " ASC" : "";
            Cursor cursor = database.query(table, movieColumns, "user_id=" + session.getUserId(), null, null, null, selection.concat(order));
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String icon = cipher.decrypt(cursor.getString(cursor.getColumnIndex("stream_icon")));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String streamId = cursor.getString(cursor.getColumnIndex("stream_id"));
                        String rating = cursor.getString(cursor.getColumnIndex("rating"));
                        // The last two MovieItem arguments have no columns in these tables and are
                        // always empty strings.
                        streams.add(new MovieItem(name, streamId, icon, rating, "", ""));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return streams;
    }

    /**
     * Reads the current account's series from fav_series or recent_series in row id order; the
     * cover column holds the encrypted poster.
     */
    public final ArrayList<SearchChannel> getSeriesStreams(String table, boolean ascending) {
        ArrayList<SearchChannel> streams = new ArrayList<>();
        String selection = "id";
        try {
            String order = ascending ? " ASC" : "";
            Cursor cursor = database.query(table, seriesColumns, "user_id=" + session.getUserId(), null, null, null, selection.concat(order));
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String cover = cipher.decrypt(cursor.getString(cursor.getColumnIndex("cover")));
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String seriesId = cursor.getString(cursor.getColumnIndex("series_id"));
                        String rating = cursor.getString(cursor.getColumnIndex("rating"));
                        // The series id fills the second SearchChannel argument, the same field
                        // addRecentSeries reads back as item.id.
                        streams.add(new SearchChannel(name, seriesId, cover, rating, ""));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return streams;
    }

    /**
     * Lists server entries from tbl_dns_xui or tbl_dns_stream in insertion order; these tables
     * have no user column, so every account sees the same list.
     */
    public final ArrayList<DnsEntry> getDnsEntries(String table) {
        ArrayList<DnsEntry> entries = new ArrayList<>();
        String selection = "id ASC";
        try {
            Cursor cursor = database.query(table, dnsColumns, null, null, null, null, selection);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Both title and base URL are stored encrypted and must be decoded before
                        // use.
                        String title = cipher.decrypt(cursor.getString(cursor.getColumnIndex("dns_title")));
                        String base = cipher.decrypt(cursor.getString(cursor.getColumnIndex("dns_base")));
                        entries.add(new DnsEntry(title, base));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return entries;
    }

    /**
     * Builds download records from download_movie or download_episode for every account, since the
     * query has no user filter.
     */
    public final ArrayList<DownloadItem> getDownloads(String table) {
        ArrayList<DownloadItem> downloads = new ArrayList<>();
        try {
            Cursor cursor = database.query(table, downloadColumns, null, null, null, null, "");
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String streamId = cursor.getString(cursor.getColumnIndex("stream_id"));
                        // Reverses the apostrophe encoding applied by addDownloadItem: a stored
                        // "Ocean%27s" becomes "Ocean's".
                        String name = cursor.getString(cursor.getColumnIndex("name")).replace("%27", "'");
                        String icon = Uri.fromFile(new File(cipher.decrypt(cursor.getString(cursor.getColumnIndex("stream_icon")))))
                                .toString();
                        String container = cursor.getString(cursor.getColumnIndex("container"));
                        String tempName = cursor.getString(cursor.getColumnIndex("temp_name"));
                        File externalFilesDir = context.getExternalFilesDir("");
                        // Throws when external storage is not available; the outer catch then ends
                        // the loop and returns the items built so far.
                        Objects.requireNonNull(externalFilesDir);
                        // The downloaded data lives at <external files dir>/temp/<temp_name><extension>.
                        // hasDownloadedFile builds the same location, so the two must stay in
                        // step.
                        String path = externalFilesDir.getAbsolutePath() + File.separator + "temp/" + tempName + AppUtils.toFileExtension(container);
                        DownloadItem item = new DownloadItem(name, streamId, icon, path, container);
                        // tempName and the source table are kept on the item so later calls can
                        // find the file and the row it came from.
                        item.tempName = tempName;
                        item.table = table;
                        downloads.add(item);
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return downloads;
    }

    /**
     * Lists every row of the single table in insertion order; the row id stays plain text while
     * name and URL are decoded.
     */
    public final ArrayList<SingleItem> getSingleItems() {
        ArrayList<SingleItem> singleItems = new ArrayList<>();
        String selection = "id ASC";
        try {
            Cursor cursor = database.query("single", singleColumns, null, null, null, null, selection);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        String anyName = cipher.decrypt(cursor.getString(cursor.getColumnIndex("any_name")));
                        String singleUrl = cipher.decrypt(cursor.getString(cursor.getColumnIndex("single_url")));
                        singleItems.add(new SingleItem(id, anyName, singleUrl));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return singleItems;
    }

    /**
     * Lists all saved accounts in user_id order with name, login, password and URL decoded;
     * user_type is stored as plain text.
     */
    public final ArrayList<PlaylistItem> getUserAccounts() {
        ArrayList<PlaylistItem> playlistItems = new ArrayList<>();
        String selection = "user_id ASC";
        try {
            Cursor cursor = database.query("users", userColumns, null, null, null, null, selection);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                        String anyName = cipher.decrypt(cursor.getString(cursor.getColumnIndex("any_name")));
                        String userName = cipher.decrypt(cursor.getString(cursor.getColumnIndex("user_name")));
                        String userPass = cipher.decrypt(cursor.getString(cursor.getColumnIndex("user_pass")));
                        String userUrl = cipher.decrypt(cursor.getString(cursor.getColumnIndex("user_url")));
                        String userType = cursor.getString(cursor.getColumnIndex("user_type"));
                        playlistItems.add(new PlaylistItem(userId, anyName, userName, userPass, userUrl, userType));
                    } while (cursor.moveToNext());
                }
            } catch (Throwable e) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable e1) {
                        e.addSuppressed(e1);
                    }
                }
                throw e;
            }
            cursor.close();
        } catch (Exception ignored) {
        }
        return playlistItems;
    }

    /**
     * Deletes the current account's rows for one filter id, checking hasFilter first so a missing
     * row or a null id does nothing; any exception, including one from hasFilter, is swallowed.
     */
    public final void removeFilter(String table, String filterId) {
        try {
            if (filterId != null && hasFilter(table, filterId)) {
                String filterIdParam = "filter_id=?";
                // The user id is placed in the SQL text, while filterId goes in as a bound
                // argument.
                String userIdParam = " AND user_id=" + session.getUserId();
                String whereClause = filterIdParam + userIdParam;
                database.delete(table, whereClause, new String[]{filterId});
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes an account and its history, favourites and playback positions; filter and download
     * tables are not touched, so their rows for that account remain.
     */
    public final void deleteUserData(String userId) {
        if (userId == null) return;
        try {
            // Each delete is a separate statement with no transaction, so an exception midway
            // leaves the earlier tables already cleared and skips the rest.
            database.delete("recent_live", "user_id=" + userId, null);
            database.delete("fav_live", "user_id=" + userId, null);
            database.delete("recent_movie", "user_id=" + userId, null);
            database.delete("fav_movie", "user_id=" + userId, null);
            database.delete("recent_series", "user_id=" + userId, null);
            database.delete("fav_series", "user_id=" + userId, null);
            database.delete("epi_seek", "user_id=" + userId, null);
            database.delete("movie_seek", "user_id=" + userId, null);
            database.delete("users", "user_id=" + userId, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes the current account's saved position for a stream and title in movie_seek or
     * epi_seek, only after hasSeekRecord finds a match.
     */
    public final void deleteSeekRecord(String table, String streamId, String title) {
        try {
            if (streamId != null && title != null && hasSeekRecord(table, streamId, title)) {
                // The title is escaped the same way saveSeekRecord stored it, so "It's" is matched
                // as "It%27s"; hasSeekRecord receives the raw title and escapes it itself.
                String escapedTitle = title.replace("'", "%27");
                String userIdParam = session.getUserId();

                String where = "user_id=?" +
                        " AND stream_id=?" +
                        " AND title=?";
                String[] whereArgs = {userIdParam, streamId, escapedTitle};
                database.delete(table, where, whereArgs);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Inserts a download record for the current account; it does not check for an existing row
     * with the same stream id.
     */
    public final void addDownloadItem(String table, DownloadItem item) {
        try {
            // Apostrophes are stored as %27, which getDownloads turns back into apostrophes.
            String name = item.name.replace("'", "%27");
            // Icon path and video URL are encrypted, while temp_name stays plain because
            // getDownloads and hasDownloadedFile build the file name from it directly.
            String logo = cipher.encrypt(item.streamIcon);
            String url = cipher.encrypt(item.videoUrl);

            ContentValues values = new ContentValues();
            values.put("user_id", session.getUserId());
            values.put("stream_id", item.streamId);
            values.put("name", name);
            values.put("stream_icon", logo);
            values.put("video_url", url);
            values.put("container", item.container);
            values.put("temp_name", item.tempName);
            database.insert(table, null, values);
        } catch (Exception ignored) {
        }
    }

    /**
     * Closes the shared connection and the helper only while the connection is still open, so a
     * second call does nothing; synchronized keeps two threads from closing at once.
     */
    @Override
    public final synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
            super.close();
        }
    }

    /**
     * Creates all eighteen tables; SQLiteOpenHelper calls this on first open, and onUpgrade calls
     * it after dropping the old tables.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // All CREATE statements share one try block, so if one fails the ones after it are skipped
        // and the error is discarded.
        try {
            String singleS = "CREATE TABLE single (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "any_name TEXT," +
                    "single_url TEXT)";
            db.execSQL(singleS);

            // The per-account tables store user_id as TEXT, compared against the string from
            // session.getUserId().
            String favLive = "CREATE TABLE fav_live (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "name TEXT," +
                    "stream_id TEXT," +
                    "stream_icon TEXT)";
            db.execSQL(favLive);

            String recentLive = "CREATE TABLE recent_live (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "name TEXT," +
                    "stream_id TEXT," +
                    "stream_icon TEXT)";
            db.execSQL(recentLive);

            // movie_seek and epi_seek store positions as text; getSeekPosition and
            // getSeekFullPosition parse them into ints.
            String movieSeek = "CREATE TABLE movie_seek (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "stream_id TEXT," +
                    "title TEXT," +
                    "seek TEXT," +
                    "seek_full TEXT)";
            db.execSQL(movieSeek);

            String favMovie = "CREATE TABLE fav_movie (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "name TEXT," +
                    "stream_id TEXT," +
                    "stream_icon TEXT," +
                    "rating TEXT)";
            db.execSQL(favMovie);

            String recentMovie = "CREATE TABLE recent_movie (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "name TEXT," +
                    "stream_id TEXT," +
                    "stream_icon TEXT," +
                    "rating TEXT)";
            db.execSQL(recentMovie);

            String favSeries = "CREATE TABLE fav_series (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "name TEXT," +
                    "series_id TEXT," +
                    "cover TEXT," +
                    "rating TEXT)";
            db.execSQL(favSeries);

            String recentSeries = "CREATE TABLE recent_series (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "name TEXT," +
                    "series_id TEXT," +
                    "cover TEXT," +
                    "rating TEXT)";
            db.execSQL(recentSeries);

            String epiSeek = "CREATE TABLE epi_seek (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "stream_id TEXT," +
                    "title TEXT," +
                    "seek TEXT," +
                    "seek_full TEXT)";
            db.execSQL(epiSeek);

            String dnsXui = "CREATE TABLE tbl_dns_xui (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "dns_title TEXT," +
                    "dns_base TEXT)";
            db.execSQL(dnsXui);

            String dnsStream = "CREATE TABLE tbl_dns_stream (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "dns_title TEXT," +
                    "dns_base TEXT)";
            db.execSQL(dnsStream);

            // Here user_id is an INTEGER AUTOINCREMENT key, so each new account gets a larger id
            // than any before it, which addUserAccount relies on to read back the new id.
            String users = "CREATE TABLE users (" +
                    "user_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "any_name TEXT," +
                    "user_name TEXT," +
                    "user_pass TEXT," +
                    "user_url TEXT," +
                    "user_type TEXT)";
            db.execSQL(users);

            // download_movie and download_episode share one layout so getDownloads and
            // hasDownloadedFile can take either table name.
            String downloadMovie = "CREATE TABLE download_movie (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "name TEXT," +
                    "stream_id TEXT," +
                    "stream_icon TEXT," +
                    "video_url TEXT," +
                    "container TEXT," +
                    "temp_name TEXT)";
            db.execSQL(downloadMovie);

            String downloadEpisode = "CREATE TABLE download_episode (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "name TEXT," +
                    "stream_id TEXT," +
                    "stream_icon TEXT," +
                    "video_url TEXT," +
                    "container TEXT," +
                    "temp_name TEXT)";
            db.execSQL(downloadEpisode);

            String filterLive = "CREATE TABLE filter_live (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "filter_id TEXT)";
            db.execSQL(filterLive);

            String filterMovie = "CREATE TABLE filter_movie (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "filter_id TEXT)";
            db.execSQL(filterMovie);

            String filterSeries = "CREATE TABLE filter_series (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "user_id TEXT," +
                    "filter_id TEXT)";
            db.execSQL(filterSeries);

            String selectPage = "CREATE TABLE select_page (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "select_page_id TEXT," +
                    "title TEXT," +
                    "redirect_type TEXT," +
                    "page_data TEXT)";
            db.execSQL(selectPage);
        } catch (Exception ignored) {
        }
    }

    /**
     * Upgrades by discarding all stored data and rebuilding the schema; no rows are migrated, so
     * accounts, favourites, positions and download records are lost on a version change.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (db == null) return;

        // IF EXISTS lets each drop succeed even when a table was never created, for example after
        // a partial onCreate.
        String dropTableDownloadMovie = "DROP TABLE IF EXISTS download_movie";
        db.execSQL(dropTableDownloadMovie);

        String dropTableDownloadEpisode = "DROP TABLE IF EXISTS download_episode";
        db.execSQL(dropTableDownloadEpisode);

        String dropTableFavSeries = "DROP TABLE IF EXISTS fav_series";
        db.execSQL(dropTableFavSeries);

        String dropTableFavMovie = "DROP TABLE IF EXISTS fav_movie";
        db.execSQL(dropTableFavMovie);

        String dropTableFavLive = "DROP TABLE IF EXISTS fav_live";
        db.execSQL(dropTableFavLive);

        String dropTableRecentSeries = "DROP TABLE IF EXISTS recent_series";
        db.execSQL(dropTableRecentSeries);

        String dropTableRecentMovie = "DROP TABLE IF EXISTS recent_movie";
        db.execSQL(dropTableRecentMovie);

        String dropTableRecentLive = "DROP TABLE IF EXISTS recent_live";
        db.execSQL(dropTableRecentLive);

        String dropTableTblDnsXui = "DROP TABLE IF EXISTS tbl_dns_xui";
        db.execSQL(dropTableTblDnsXui);

        String dropTableTblDnsStream = "DROP TABLE IF EXISTS tbl_dns_stream";
        db.execSQL(dropTableTblDnsStream);

        String dropTableSingle = "DROP TABLE IF EXISTS single";
        db.execSQL(dropTableSingle);

        String dropTableUsers = "DROP TABLE IF EXISTS users";
        db.execSQL(dropTableUsers);

        String dropTableMovieSeek = "DROP TABLE IF EXISTS movie_seek";
        db.execSQL(dropTableMovieSeek);

        String dropTableEpiSeek = "DROP TABLE IF EXISTS epi_seek";
        db.execSQL(dropTableEpiSeek);

        String dropTableFilterLive = "DROP TABLE IF EXISTS filter_live";
        db.execSQL(dropTableFilterLive);

        String dropTableFilterMovie = "DROP TABLE IF EXISTS filter_movie";
        db.execSQL(dropTableFilterMovie);

        String dropTableFilterSeries = "DROP TABLE IF EXISTS filter_series";
        db.execSQL(dropTableFilterSeries);

        // The drop list covers the same eighteen tables onCreate makes; a table added to onCreate
        // must also be dropped here, or the CREATE in onCreate fails and the statements after it
        // are skipped.
        String dropTableSelectPage = "DROP TABLE IF EXISTS select_page";
        db.execSQL(dropTableSelectPage);

        // Recreates the empty schema on the same database object inside the upgrade.
        onCreate(db);
    }

    /**
     * Reports whether the current account's download for a stream still has its file, looking for
     * <external files dir>/temp/<temp_name><suffix>; the suffix must be the same extension
     * getDownloads appends.
     */
    public final Boolean hasDownloadedFile(String table, String streamId, String suffix) {
        // A null stream id, a missing row, a missing file or any exception, such as absent
        // external storage, all give false.
        if (streamId != null) {
            try {
                String path = Objects.requireNonNull(context.getExternalFilesDir("")).getAbsolutePath() + "/temp";
                File file = new File(path);
                String where = "user_id=" + session.getUserId() + " AND stream_id=?";
                String[] whereArgs = {streamId};
                try (Cursor cursor = database.query(table, downloadColumns, where, whereArgs, null, null, null)) {
                    // Only the first matching row is checked, so a stream recorded twice is judged
                    // by one temp name.
                    if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        String name = cursor.getString(cursor.getColumnIndex("temp_name")) + suffix;
                        File mFile = new File(file, name);
                        return mFile.exists();
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Stores a filter id for the current account without checking hasFilter, so two calls with the
     * same id leave two rows; removeFilter deletes both.
     */
    public final void addFilter(String table, String filterId) {
        if (filterId == null) return;
        ContentValues values = new ContentValues();
        values.put("filter_id", filterId);
        values.put("user_id", session.getUserId());
        database.insert(table, null, values);
    }

    /**
     * True when the current account has at least one row with this filter id; query exceptions are
     * not caught here and reach the caller.
     */
    public final Boolean hasFilter(String table, String filterId) {
        if (filterId == null) {
            return false;
        }
        String filterIdParam = "filter_id=?";
        String userIdParam = " AND user_id=" + session.getUserId();
        String whereClause = filterIdParam + userIdParam;
        String[] whereArgs = {filterId};
        try (Cursor cursor = database.query(table, filterColumns, whereClause, whereArgs, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    /**
     * Adds a live channel to the given table; only for recent_live does it first trim the list and
     * drop an older entry for the same stream, while other tables just receive a new row.
     */
    public final void addRecentLive(String table, LiveChannel item, int saveIn) {
        try {
            boolean isRecentLive = "recent_live".equals(table);
            SQLiteDatabase db = database;
            ApiClient session = this.session;
            if (isRecentLive) {
                String query = "user_id=" + session.getUserId();
                try (Cursor cursor = database.query("recent_live", liveColumns, query, null, null, null, null)) {
                    // With saveIn 20 and 21 rows, one row is deleted before the insert, leaving 21
                    // after it; one row at most is removed per call, and with no ORDER BY the
                    // deleted row is simply the first one the query returns.
                    if (cursor.getCount() > saveIn) {
                        cursor.moveToFirst();
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        db.delete("recent_live", "id=?", new String[]{id});
                    }
                }
                // Removing the previous entry for this stream means the re-inserted row gets a
                // new, higher id, so it moves to the end of the id-ordered list.
                if (isLiveSaved("recent_live", item.streamId)) {
                    db.delete("recent_live", "user_id=" + session.getUserId()
                            + " AND stream_id=?", new String[]{item.streamId});
                }
            }
            // Spaces in the icon URL become %20 before encryption; getLiveStreams decodes the
            // value but leaves the %20 in place.
            String logo = cipher.encrypt(item.streamIcon.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("user_id", session.getUserId());
            values.put("name", item.name);
            values.put("stream_id", item.streamId);
            values.put("stream_icon", logo);
            db.insert(table, null, values);
        } catch (Exception ignored) {
        }
    }

    /**
     * True when the current account has a row for this stream id in the given live table; a null
     * id or a query error gives false.
     */
    public final boolean isLiveSaved(String table, String streamId) {
        if (streamId != null) {
            try {
                String where = "user_id=" + session.getUserId() + " AND stream_id=?";
                String[] whereArgs = {streamId};
                try (Cursor cursor = database.query(table, liveColumns, where, whereArgs, null, null, null)) {
                    return cursor.moveToFirst();
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Movie version of addRecentLive: trims and de-duplicates only when the table is recent_movie,
     * then stores name, encoded poster and rating.
     */
    public final void addRecentMovie(String table, MovieItem item, int saveIn) {
        String streamId = item.streamId;
        try {
            boolean isRecentMovie = "recent_movie".equals(table);
            SQLiteDatabase db = database;
            ApiClient session = this.session;
            if (isRecentMovie) {
                String query = "user_id=" + session.getUserId();
                try (Cursor cursor = database.query("recent_movie", movieColumns, query, null, null, null, null)) {
                    // Same trimming rule as the live list: at most one row removed when the count
                    // exceeds saveIn.
                    if (cursor.getCount() > saveIn) {
                        cursor.moveToFirst();
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        db.delete("recent_movie", "id=?", new String[]{id});
                    }
                }
                if (isMovieSaved("recent_movie", streamId)) {
                    db.delete("recent_movie", "user_id=" + session.getUserId()
                            + " AND stream_id=?", new String[]{streamId});
                }
            }
            // posterPath is written to the stream_icon column, which getMovieStreams reads back as
            // the icon.
            String logo = cipher.encrypt(item.posterPath.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("user_id", session.getUserId());
            values.put("name", item.name);
            values.put("stream_id", streamId);
            values.put("stream_icon", logo);
            values.put("rating", item.rating);
            db.insert(table, null, values);
        } catch (Exception ignored) {
        }
    }

    /**
     * True when the current account has at least one row for this stream id in the movie table
     * given.
     */
    public final boolean isMovieSaved(String table, String streamId) {
        if (streamId != null) {
            try {
                String where = "user_id=" + session.getUserId() + " AND stream_id=?";
                String[] whereArgs = {streamId};
                try (Cursor cursor = database.query(table, movieColumns, where, whereArgs, null, null, null)) {
                    return cursor.getCount() > 0;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Series version of addRecentLive, keyed by item.id stored as series_id, with the poster saved
     * in the cover column.
     */
    public final void addRecentSeries(String table, SearchChannel item, int saveIn) {
        String seriesId = item.id;
        try {
            boolean isRecentSeries = "recent_series".equals(table);
            ApiClient session = this.session;
            SQLiteDatabase db = database;
            if (isRecentSeries) {
                String query = "user_id=" + session.getUserId();
                try (Cursor cursor = database.query("recent_series", seriesColumns, query, null, null, null, null)) {
                    if (cursor.getCount() > saveIn) {
                        cursor.moveToFirst();
                        String id = cursor.getString(cursor.getColumnIndex("id"));
                        db.delete("recent_series", "id=?", new String[]{id});
                    }
                }
                if (isSeriesSaved("recent_series", seriesId)) {
                    // Here both the series id and the user id are bound arguments, unlike the live
                    // and movie versions.
                    db.delete("recent_series", "series_id=? AND user_id=?", new String[]{seriesId, session.getUserId()});
                }
            }
            String cover = cipher.encrypt(item.posterPath.replace(" ", "%20"));

            ContentValues values = new ContentValues();
            values.put("user_id", session.getUserId());
            values.put("name", item.name);
            values.put("series_id", seriesId);
            values.put("cover", cover);
            values.put("rating", item.rating);
            db.insert(table, null, values);
        } catch (Exception ignored) {
        }
    }

    /**
     * True when the current account has at least one row for this series id in the table given.
     */
    public final boolean isSeriesSaved(String table, String seriesId) {
        if (seriesId != null) {
            try {
                String where = "user_id=" + session.getUserId() + " AND series_id=?";
                String[] whereArgs = {seriesId};
                try (Cursor cursor = database.query(table, seriesColumns, where, whereArgs, null, null, null)) {
                    return cursor.getCount() > 0;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    /**
     * Saves a playback position by deleting any matching row and inserting a fresh one, so each
     * user, stream and title keeps a single row; null stream id or title writes nothing.
     */
    public final void saveSeekRecord(String table, String seek, String seekFull, String streamId, String title) {
        if (streamId != null && title != null) {
            String userId = session.getUserId();
            String escapedTitle = title.replace("'", "%27");
            // The title is stored escaped ("It's" becomes "It%27s"), and every lookup escapes the
            // caller's title the same way before matching.
            String[] whereArgs = new String[]{userId, streamId, escapedTitle};
            try {
                boolean isSaved = hasSeekRecord(table, streamId, title);
                ApiClient session = this.session;
                SQLiteDatabase db = database;
                if (isSaved) {
                    db.delete(table, "user_id=?" +
                            " AND stream_id=?" +
                            " AND title=?", whereArgs);
                }
                // The insert runs whether or not a row was found, so a first save and a later save
                // end the same way.
                ContentValues values = new ContentValues();
                values.put("user_id", session.getUserId());
                values.put("stream_id", streamId);
                values.put("title", escapedTitle);
                values.put("seek", seek);
                values.put("seek_full", seekFull);
                db.insert(table, null, values);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns the saved seek value as an int for the current account, stream and title: stored
     * "95000" gives 95000, while no row, a null or empty value, text such as "abc" or a number
     * beyond int range such as "3000000000" all give 0.
     */
    public final int getSeekPosition(String table, String streamId, String title) {
        int pos = 0;
        if (streamId != null && title != null) {
            String user_id = session.getUserId();
            String escapedTitle = title.replace("'", "%27");
            String[] whereArgs = new String[]{user_id, streamId, escapedTitle};
            try (Cursor cursor = database.query(table, seekColumns, "user_id=?" +
                    " AND stream_id=?" +
                    " AND title=?", whereArgs, null, null, null)) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("seek");
                    // A missing column index of -1 is treated as the stored text "0".
                    String seek = columnIndex != -1 ? cursor.getString(columnIndex) : "0";
                    if (seek == null || seek.isEmpty()) {
                        seek = "0";
                    }
                    try {
                        pos = Integer.parseInt(seek);
                    } catch (NumberFormatException ignored) {
                        // an unreadable value counts as no saved position
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return pos;
    }

    /**
     * Same lookup as getSeekPosition but reads seek_full, with the same fallback to 0 for missing,
     * empty, non-numeric or out-of-range text.
     */
    public final int getSeekFullPosition(String table, String streamId, String title) {
        int pos = 0;
        if (streamId != null && title != null) {
            String user_id = session.getUserId();
            String escapedTitle = title.replace("'", "%27");
            String[] whereArgs = new String[]{user_id, streamId, escapedTitle};
            String whereClause = "user_id=?" +
                    " AND stream_id=?" +
                    " AND title=?";
            try (Cursor cursor = database.query(table, seekColumns, whereClause, whereArgs, null, null, null)) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("seek_full");
                    String seek = columnIndex != -1 ? cursor.getString(columnIndex) : "0";
                    if (seek == null || seek.isEmpty()) {
                        seek = "0";
                    }
                    try {
                        pos = Integer.parseInt(seek);
                    } catch (NumberFormatException ignored) {
                        // an unreadable value counts as no saved duration
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return pos;
    }

    /**
     * True when a position row exists for the current account, stream and title; the title is
     * escaped the same way saveSeekRecord stores it, and null arguments or a query error give
     * false.
     */
    public final boolean hasSeekRecord(String table, String streamId, String title) {
        if (streamId != null && title != null) {
            String user_id = session.getUserId();
            String escapedTitle = title.replace("'", "%27");
            String[] whereArgs = new String[]{user_id, streamId, escapedTitle};
            String whereClause = "user_id=?" +
                    " AND stream_id=?" +
                    " AND title=?";
            try (Cursor cursor = database.query(table, seekColumns, whereClause, whereArgs, null, null, null)) {
                return cursor.moveToFirst();
            } catch (Exception ignored) {
                return false;
            }
        }
        return false;
    }


    /**
     * Stores a new account with name, login, password and URL encrypted, then returns the id of
     * the newest account as a string.
     */
    public final String addUserAccount(PlaylistItem item) {
        try {
            String anyName = cipher.encrypt(item.anyName);
            String userName = cipher.encrypt(item.userName);
            String userPass = cipher.encrypt(item.userPass);
            // Spaces in the URL become %20 before encryption, and getUserAccounts returns the URL
            // with %20 in place.
            String userUrl = cipher.encrypt(item.userUrl.replace(" ", "%20"));
            ContentValues values = new ContentValues();
            values.put("any_name", anyName);
            values.put("user_name", userName);
            values.put("user_pass", userPass);
            values.put("user_url", userUrl);
            values.put("user_type", item.userType);
            database.insert("users", null, values);
        } catch (Exception ignored) {
        }

        // Reads the largest user_id with DESC and LIMIT 1; because of AUTOINCREMENT, after a
        // successful insert with existing ids 1 and 2 this returns "3".
        try {
            String user_id = "user_id";
            String selection = "user_id DESC";
            String limit = "1";
            try (Cursor cursor = database.query("users", new String[]{user_id},
                    null, null, null, null, selection, limit)) {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex(user_id));
                }
            }
        } catch (Exception ignored) {
        }
        // "0" is returned when the users table is empty or the read-back query fails.
        return "0";
    }
}
