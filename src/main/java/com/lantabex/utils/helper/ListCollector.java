/*
 * Serves as one callback for several row types. Each accepted row becomes a LiveChannel,
 * MovieItem, SearchChannel or CategoryItem and is appended to the caller's list. Only ProfileTuple
 * and StreamItem rows look at mode; the other three row types are converted whatever the mode.
 * results is a raw ArrayList, so one collector can fill it with mixed item types.
 */
package com.lantabex.utils.helper;

import java.util.ArrayList;

import app.stream.parser.StreamAdapter;

import app.util.AppUtils;

import model.CategoryItem;
import model.LiveChannel;
import model.MovieItem;
import model.SearchChannel;

/**
 * Converts rows into list items and adds them to {@code results};
 * {@code mode} picks which rows are taken.
 */
public final class ListCollector implements ProfileCredentialsCallback, ProfileEndpointCallback, StreamItemCallback, ProfileTupleCallback, StringPairCallback {
    public final int mode;
    public final ArrayList results;

    public ListCollector(int mode, ArrayList results) {
        this.mode = mode;
        this.results = results;
    }

    @Override
    public void accept(ProfileTuple it) {
        // Mode 3 keeps tuples whose URL StreamAdapter.isMediaSegmentUrl accepts, as live channels
        // with their group. Every other mode keeps the remaining tuples as movies, with empty
        // strings in two fields. The two outcomes split the tuples between them.
        switch (this.mode) {
            case 3: {
                String streamIdCh = it.url;
                if (StreamAdapter.isMediaSegmentUrl(streamIdCh)) {
                    LiveChannel item = new LiveChannel(it.name, streamIdCh,it.logo,it.group);
                    results.add(item);
                }
                return;
            }
            default: {
                if (!StreamAdapter.isMediaSegmentUrl(it.url)) {
                    MovieItem mov = new MovieItem(it.name, it.url,it.logo,"",it.group,"");
                    results.add(mov);
                }
                return;
            }
        }
    }

    @Override
    public void accept(StreamItem it) {
        // Mode 2 keeps only radio_streams rows, with no name check. Other modes keep live and
        // created_live rows whose name AppUtils.isRestricted does not flag. Both build channels
        // with an empty fourth field.
        switch (this.mode) {
            case 2: {
                String type = it.streamType;
                if ("radio_streams".equals(type)) {
                    LiveChannel playlistItem = new LiveChannel(it.name, it.streamId, it.streamIcon, "");
                    results.add(playlistItem);
                }
                return;
            }
            default: {
                String name = it.name;
                String type = it.streamType;
                if (!AppUtils.isRestricted(name)) {
                    if ("live".equals(type) || "created_live".equals(type)) {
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
        // Mode is not consulted here: a movie is kept whenever its name passes
        // AppUtils.isRestricted, with an empty string before its category id.
        String name = it.name;
        if (!AppUtils.isRestricted(name)) {
            MovieItem mov = new MovieItem(name, it.streamId,it.streamIcon,it.rating,"", it.categoryId);
            results.add(mov);
        }
    }

    @Override
    public void accept(ProfileEndpoint it) {
        String name = it.name;
        if (!AppUtils.isRestricted(name)) {
            SearchChannel playlistItem = new SearchChannel(name, it.streamId, it.streamIcon, it.rating, it.categoryId);
            results.add(playlistItem);
        }
    }

    @Override
    public void accept(StringPair it) {
        // Category pairs are copied without filtering, in the order they arrive.
        CategoryItem item = new CategoryItem(it.first, it.second);
        results.add(item);
    }

    public ListCollector(int mode, ArrayList results, StreamAdapter adapter) {
        this.mode = mode;
        this.results = results;
    }
}
