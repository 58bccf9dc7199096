package model;

/**
 * A season of a series: its number as id and its name, shown in the season column like a category.
 */
public class SeasonModel extends CategoryItem {

    public SeasonModel(String id, String name) {
        super(id, name);
    }
}
