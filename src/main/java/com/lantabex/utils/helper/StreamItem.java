package com.lantabex.utils.helper;

/**
 * One live-stream object of the stored live list; status is its tv_archive flag.
 */
public final class StreamItem {
    public final String name;
    public final String streamId;
    public final String streamIcon;
    public final String categoryId;
    public final String streamType;
    public final int status;

    public StreamItem(String name, String streamId, String streamIcon, String categoryId, String streamType, int tvArchive) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.categoryId = categoryId;
        this.streamType = streamType;
        this.status = tvArchive;
    }
}
