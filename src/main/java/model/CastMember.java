package model;

/**
 * A cast member from TMDB; profilePath is "null" when there is no picture.
 */
public class CastMember {
    public final String id;
    public final String name;
    public final String profilePath;

    public CastMember(String id, String name, String profilePath) {
        this.id = id;
        this.name = name;
        this.profilePath = profilePath;
    }
}
