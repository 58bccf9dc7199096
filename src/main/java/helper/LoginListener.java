package helper;

import java.util.ArrayList;

/**
 * Result of loading an M3U playlist (tasks.PlaylistLoadTask): status "1" with the playlist's entries (possibly
 * none), or another status with the message to show.
 */
public interface LoginListener {

    void onStart();

    void onLoginResult(String status, String message, ArrayList playlists);
}
