package model;

/**
 * An account the owner's panel gives for a device id or an activation code.
 */
public class PlaylistAccount {
    public final String userType;
    public final String username;
    public final String token;
    public final String host;

    public PlaylistAccount(String userType, String username, String token, String host) {
        this.userType = userType;
        this.username = username;
        this.token = token;
        this.host = host;
    }
}
