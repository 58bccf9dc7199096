/*
 * Replacement for the holder of a Random that the app's shrinker merged (random.RandomHolder.RANDOM), which the merged
 * library piece app/dispatch2/TaskRunner reads in a catch.
 */
package random;

import java.util.Random;

public final class RandomHolder {
    public static final Random RANDOM = new Random();
}
