package af;

import java.util.Random;

/**
 * The shared Random that the app's shrinker merged into a holder class; its catch blocks read it (StreamAdapter).
 */
public final class c_2 {
    public static final Random a = new Random();
}
