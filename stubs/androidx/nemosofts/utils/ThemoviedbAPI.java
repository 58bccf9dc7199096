/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package androidx.nemosofts.utils;

/**
 * The TMDB API addresses of a movie's credits and images. The callers add the key (the tmdb_key setting).
 */
public final class ThemoviedbAPI {

    public static final String BASE_URL = "https://api.themoviedb.org/3/";

    private ThemoviedbAPI() {
    }

    public static String getMovieCredits(String movieId) {
        return BASE_URL + "movie/" + movieId + "/credits";
    }

    public static String getMovieImages(String movieId) {
        return BASE_URL + "movie/" + movieId + "/images";
    }
}
