package model;

/**
 * A catch-up programme. start and end are "yyyy-MM-dd HH:mm:ss" dates; status is 1 while it airs (now_playing),
 * archive its archive flag (has_archive).
 */
public class CatchUpListing {
    public final String start;
    public final String end;
    public final String title;
    public final String startTimestamp;
    public final String stopTimestamp;
    public final int status;
    public final int archive;

    public CatchUpListing(String start, String end, String title, String startTimestamp, String stopTimestamp, int status, int archive) {
        this.start = start;
        this.end = end;
        this.title = title;
        this.startTimestamp = startTimestamp;
        this.stopTimestamp = stopTimestamp;
        this.status = status;
        this.archive = archive;
    }
}
