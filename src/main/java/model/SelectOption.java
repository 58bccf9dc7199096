package model;

/**
 * An entry of the sign-in choice grid.
 */
public class SelectOption {
    public final int iconRes;
    public final String title;
    public final boolean showMore;

    public SelectOption(int iconRes, String title, boolean showMore) {
        this.iconRes = iconRes;
        this.title = title;
        this.showMore = showMore;
    }
}
