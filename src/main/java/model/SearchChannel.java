package model;

import java.io.Serializable;

/**
 * A series of the series list; {@code id} is the series id and {@code posterPath} its cover.
 */
public class SearchChannel implements Serializable {
    public final String name;
    public final String id;
    public final String posterPath;
    public final String rating;
    public final String categoryId;

    public SearchChannel(String name, String id, String posterPath, String rating, String categoryId) {
        this.name = name;
        this.id = id;
        this.posterPath = posterPath;
        this.rating = rating;
        this.categoryId = categoryId;
    }
}
