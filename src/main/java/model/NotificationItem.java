/*
 * AppConfigTask fills it; subtitle holds the entry's msg, status its url.
 */
package model;

/**
 * A notification.
 */
public class NotificationItem {
    public String id;
    public String title;
    public String subtitle;
    public String status;
}
