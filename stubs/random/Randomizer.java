/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package random;

import java.util.Random;

/**
 * The random numbers of the snow fall. SnowfallView builds it as new Randomizer(8, (byte) 0): the kind number and
 * marker byte of the class it was merged into, which change nothing here.
 */
public class Randomizer {

    private final Random random = new Random();

    public Randomizer(int kind, byte marker) {
    }

    /**
     * A number from min (inclusive) to max (exclusive); min when max is not above it.
     */
    public double between(double min, double max) {
        return max > min ? min + random.nextDouble() * (max - min) : min;
    }
}
