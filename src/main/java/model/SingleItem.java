/*
 * Holds a saved single stream's id, display name and URL, fixed once the constructor sets them.
 */
package model;

/**
 * A saved single stream.
 */
public class SingleItem {
    public final String id;
    public final String name;
    public final String url;

    public SingleItem(String id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }
}
