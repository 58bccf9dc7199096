package model;

import java.io.Serializable;

/**
 * A movie of the VOD list. Playlist movies carry the stream URL as stream id and their playlist
 * group in {@code group}; server movies carry their category in {@code categoryId}.
 */
public class MovieItem implements Serializable {
    public final String name;
    public final String streamId;
    public final String posterPath;
    public final String rating;
    public final String group;
    public final String categoryId;

    public MovieItem(String name, String streamId, String posterPath, String rating, String group, String categoryId) {
        this.name = name;
        this.streamId = streamId;
        this.posterPath = posterPath;
        this.rating = rating;
        this.group = group;
        this.categoryId = categoryId;
    }
}
