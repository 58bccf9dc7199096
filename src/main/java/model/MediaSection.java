package model;

import java.util.ArrayList;

/**
 * A row of the movie or series home: its title, its type ("slider" or "data"), the category it
 * opens and the movies or series it shows.
 */
public class MediaSection {
    public String title;
    public String type;
    public String categoryId;
    public ArrayList movies = new ArrayList();
    public ArrayList series = new ArrayList();
}
