package model;

/**
 * An entry of a movie's similar list.
 */
public class MoreModel {
    public String title;
}
