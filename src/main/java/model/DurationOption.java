package model;

/**
 * A choice of a number of hours.
 */
public class DurationOption {
    public final int value;
    public final String label;

    public DurationOption(int value, String label) {
        this.value = value;
        this.label = label;
    }
}
