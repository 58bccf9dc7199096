/*
 * Holds one episode as public mutable strings, set field by field; being Serializable, it can be
 * written as an object stream.
 */
package model;

import java.io.Serializable;

/**
 * An episode of a series.
 */
public class EpisodeItem implements Serializable {
    public String id;
    public String title;
    public String container;
    public String imageUrl;
    public String rating;
    public String duration;
    public String url;
    public String movieName;
}
