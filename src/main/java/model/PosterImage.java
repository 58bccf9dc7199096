/*
 * Holds an image path and its pixel size, fixed at construction; the constructor takes height
 * first, then width.
 */
package model;

/**
 * A TMDB backdrop or poster.
 */
public class PosterImage {
    public final int height;
    public final int width;
    public final String imagePath;

    public PosterImage(int height, int width, String imagePath) {
        this.height = height;
        this.width = width;
        this.imagePath = imagePath;
    }
}
