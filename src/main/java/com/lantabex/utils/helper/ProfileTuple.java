/*
 * Immutable holder of one playlist entry; CategoryCollector reads its group and url, sorting live
 * entries from movie entries by the url.
 */
package com.lantabex.utils.helper;

/**
 * One entry of the stored M3U playlist.
 */
public final class ProfileTuple {
    public final String name;
    public final String logo;
    public final String group;
    public final String url;

    public ProfileTuple(String name, String logo, String group, String url) {
        this.name = name;
        this.logo = logo;
        this.group = group;
        this.url = url;
    }
}
