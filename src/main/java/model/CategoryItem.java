package model;

/**
 * A live, movie, series or playlist category. Playlist categories are keyed by their name.
 */
public class CategoryItem {
    public final String id;
    public final String name;
    public boolean selected;

    public CategoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
