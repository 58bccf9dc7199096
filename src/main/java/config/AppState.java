package config;

import java.util.ArrayList;

/**
 * Positions shared between a list and the screen it opens: the stations the radio player steps through and the one
 * playing, and the rows picked last in the live-URL, URL and notification lists.
 */
public final class AppState {

    public static int liveUrlIndex = 0;
    public static int urlIndex = 0;
    public static int notificationIndex = 0;
    public static int radioPosition = 0;
    public static final ArrayList radioPlaylist = new ArrayList();

    private AppState() {
    }
}
