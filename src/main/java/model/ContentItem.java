package model;

/**
 * A poster from the owner's panel.
 */
public class ContentItem {
    public final String posterUrl;

    public ContentItem(String posterUrl) {
        this.posterUrl = posterUrl;
    }
}
