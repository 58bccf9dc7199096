package model;

/**
 * The series a details screen shows.
 */
public class SeriesModel {
    public String name;
}
