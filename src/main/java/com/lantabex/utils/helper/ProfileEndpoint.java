package com.lantabex.utils.helper;

/**
 * One series object of the stored series list: the series id and cover are held as stream id and
 * stream icon.
 */
public final class ProfileEndpoint {
    public final String name;
    public final String streamId;
    public final String streamIcon;
    public final String rating;
    public final String categoryId;

    public ProfileEndpoint(String name, String streamId, String streamIcon, String rating, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
