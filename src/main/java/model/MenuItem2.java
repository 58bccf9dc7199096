package model;

/**
 * A menu row: title and icon.
 */
public class MenuItem2 {
    public final String title;
    public final int iconRes;

    public MenuItem2(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }
}
