package model;

import java.io.Serializable;

/**
 * A live TV or radio channel. For playlist channels the stream id is the stream URL and the
 * category id is the playlist group.
 */
public class LiveChannel implements Serializable {
    public final String name;
    public final String streamId;
    public final String streamIcon;
    public final String categoryId;

    public LiveChannel(String name, String streamId, String streamIcon, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.streamIcon = streamIcon;
        this.categoryId = categoryId;
    }
}
