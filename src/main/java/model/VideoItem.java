package model;

/**
 * A video file of the device's storage; its grid card (HomeAdapter's local-storage mode) is the CardItem part, with
 * the video's width and height.
 */
public class VideoItem extends CardItem {
    public String title;
    public String path;
    public String uri;
    public boolean isLandscape;
    public int orientation;
}
