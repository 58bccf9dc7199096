package com.lantabex.utils.helper;

/**
 * One movie object of the stored movie list, as StreamAdapter reads it.
 */
public final class ProfileCredentials {
    public final String name;
    public final String streamId;
    public final String streamIcon;
    public final String rating;
    public final String categoryId;

    public ProfileCredentials(String name, String streamId, String streamIcon, String rating, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
