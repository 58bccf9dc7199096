package model;

/**
 * A server address offered at sign-in.
 */
public class DnsEntry {
    public final String title;
    public final String base;

    public DnsEntry(String title, String base) {
        this.title = title;
        this.base = base;
    }
}
