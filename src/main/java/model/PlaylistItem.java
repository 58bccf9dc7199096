/*
 * Holds one saved user or playlist as six immutable strings, each set once by the constructor.
 */
package model;

/**
 * A saved user or playlist.
 */
public class PlaylistItem {
    public final String id;
    public final String anyName;
    public final String userName;
    public final String userPass;
    public final String userUrl;
    public final String userType;

    /**
     * All six arguments are Strings taken in field order, so a swapped pair compiles silently.
     */
    public PlaylistItem(String id, String anyName, String userName, String userPass, String userUrl, String userType) {
        this.id = id;
        this.anyName = anyName;
        this.userName = userName;
        this.userPass = userPass;
        this.userUrl = userUrl;
        this.userType = userType;
    }
}
