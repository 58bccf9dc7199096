package model;

/**
 * A custom link of the sign-in choice grid; type is its redirect type ("internal", "whatsapp" ...).
 */
public class PageItem {
    public final String id;
    public final String title;
    public final String type;
    public final String url;

    public PageItem(String id, String title, String type, String url) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.url = url;
    }
}
