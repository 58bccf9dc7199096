package model;

/**
 * A guide programme; start and end are timestamps.
 */
public class EpgListing {
    public final String title;
    public final String start;
    public final String end;

    public EpgListing(String title, String start, String end) {
        this.title = title;
        this.start = start;
        this.end = end;
    }
}
