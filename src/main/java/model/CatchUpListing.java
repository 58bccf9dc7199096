package model;

/**
 * A catch-up programme. start and end are "yyyy-MM-dd HH:mm:ss" dates; status is the archive flag.
 */
public class CatchUpListing {
    public final String start;
    public final String end;
    public final String title;
    public final String startTimestamp;
    public final String stopTimestamp;
    public final int status;

    public CatchUpListing(String start, String end, String title, String startTimestamp, String stopTimestamp, int status) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.status = status;
    }
}
