/*
 * Filters rows for category pages and name searches into the caller's list, turning each match
 * into a LiveChannel, MovieItem or SearchChannel. The same mode means different things for each
 * row type. Category matching applies to modes 0, 1 and 4 for StreamItem, 2 for ProfileCredentials
 * and 3 for ProfileEndpoint. Every other mode falls back to a name search, so a mode meant for one
 * row type becomes a name search when another row type arrives.
 */
package com.lantabex.utils.helper;

import java.util.ArrayList;

import model.LiveChannel;
import model.MovieItem;
import model.SearchChannel;

/**
 * Collects the rows that match {@code query} into {@code results}. Depending on
 * {@code mode} the query is compared with the category id or searched in the
 * lowercase name.
 */
public final class SearchCollector implements StreamItemCallback, ProfileCredentialsCallback, ProfileEndpointCallback {
    public final int mode;
    public final String query;
    public final ArrayList results;
    public SearchCollector(int mode, String query, ArrayList results) {
        this.mode = mode;
        this.query = query;
        this.results = results;
    }

    @Override
    public void accept(StreamItem it) {
        // Mode 0 accepts live and created_live rows, mode 1 only live rows with status 1, and mode
        // 4 radio_streams rows. All three compare query with categoryId exactly, so a null
        // categoryId just fails to match.
        switch (this.mode) {
            case 0: {
                String catName = it.categoryId;
                String type = it.streamType;
                if (query.equals(catName) && ("live".equals(type) || "created_live".equals(type))) {
                    LiveChannel item = new LiveChannel(it.name, it.streamId, it.streamIcon, "");
                    results.add(item);
                }
                return;
            }
            case 1: {
                if (it.status == 1) {
                    String catCodeSs = it.categoryId;
                    if (query.equals(catCodeSs) && "live".equals(it.streamType)) {
                        LiveChannel item = new LiveChannel(it.name, it.streamId, it.streamIcon, "");
                        results.add(item);
                    }
                }
                return;
            }
            case 4: {
                if ("radio_streams".equals(it.streamType)) {
                    String radioCode = it.categoryId;
                    if (query.equals(radioCode)) {
                        LiveChannel item = new LiveChannel(it.name, it.streamId, it.streamIcon, "");
                        results.add(item);
                    }
                }
                return;
            }
            default: {
                String name = it.name;
                // Only the name is lowercased, in the default locale, so the query must already be
                // lowercase: "news" finds "World NEWS", while "News" finds nothing. Unlike mode 0,
                // created_live rows are not kept here.
                if (name.toLowerCase().contains(query)) {
                    if ("live".equals(it.streamType)) {
                        LiveChannel item = new LiveChannel(name, it.streamId, it.streamIcon, "");
                        results.add(item);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void accept(ProfileCredentials it) {
        switch (this.mode) {
            case 2: {
                String catCodeVod = it.categoryId;
                // Mode 2 keeps a movie only when its categoryId equals the query exactly.
                if (query.equals(catCodeVod)) {
                    MovieItem mov = new MovieItem(it.name, it.streamId,it.streamIcon,it.rating,"", it.categoryId);
                    results.add(mov);
                }
                return;
            }
            default: {
                // Uses the same lowercase substring search with no type filter, so any movie whose
                // name contains the query is kept, and an empty query matches every name.
                if (it.name.toLowerCase().contains(query)) {
                    MovieItem mov = new MovieItem(it.name, it.streamId,it.streamIcon,it.rating,"", it.categoryId);
                    results.add(mov);
                }
                return;
            }
        }
    }

    @Override
    public void accept(ProfileEndpoint it) {
        switch (this.mode) {
            case 3: {
                String catCode_s = it.categoryId;
                // Mode 3 keeps an entry only when its categoryId equals the query exactly;
                // otherwise the name search below applies.
                if (query.equals(catCode_s)) {
                    SearchChannel item = new SearchChannel(it.name, it.streamId, it.streamIcon, it.rating,it.categoryId);
                    results.add(item);
                }
                return;
            }
            default: {
                if (it.name.toLowerCase().contains(query)) {
                    SearchChannel item = new SearchChannel(it.name, it.streamId,it.streamIcon,it.rating,it.categoryId);
                    results.add(item);
                }
                return;
            }
        }
    }
}
