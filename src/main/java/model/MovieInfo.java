/*
 * Carries a movie's details as ten immutable strings, each set once by the constructor.
 */
package model;

/**
 * The details of a movie.
 */
public class MovieInfo {
    public final String tmdbId;
    public final String name;
    public final String image;
    public final String releaseDate;
    public final String duration;
    public final String trailer;
    public final String director;
    public final String plot;
    public final String genre;
    public final String rating;

    /**
     * All ten parameters are Strings in field order, so swapping two of them (for example director
     * and plot) still compiles but stores each value under the other field.
     */
    public MovieInfo(String tmdbId, String name, String image, String releaseDate, String duration, String trailer,
                     String director, String plot, String genre, String rating) {
        this.tmdbId = tmdbId;
        this.name = name;
        this.image = image;
        this.releaseDate = releaseDate;
        this.duration = duration;
        this.trailer = trailer;
        this.director = director;
        this.plot = plot;
        this.genre = genre;
        this.rating = rating;
    }
}
