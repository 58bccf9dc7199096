package com.lantabex.utils.helper;

import java.util.ArrayList;

import app.stream.parser.StreamAdapter;

import model.CategoryItem;

/**
 * Collects the groups of the stored M3U playlist as categories: kind 4 the groups of live entries (media-segment
 * URLs), kind 5 the groups of the other (movie) entries. Repeated groups are left for the caller to drop.
 */
public final class CategoryCollector implements ProfileTupleCallback {

    public final int kind;
    public final ArrayList results;

    public CategoryCollector(int kind, ArrayList results, StreamAdapter streamAdapter) {
        this.kind = kind;
        this.results = results;
    }

    @Override
    public void accept(ProfileTuple it) {
        if (StreamAdapter.isMediaSegmentUrl(it.url) == (kind == 4)) {
            results.add(new CategoryItem("", it.group));
        }
    }
}
