package model;

/**
 * An image card of a grid.
 */
public class CardItem {
    public String imageUrl;
    public int width;
    public int height;
    public boolean isPortrait;
    public int placeholderRes;
}
