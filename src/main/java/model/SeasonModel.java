package model;

/**
 * A season of a series.
 */
public class SeasonModel {
    public String id;
}
