package tv;

/**
 * Called by both players once they have laid themselves out for a TV box (back button hidden, D-pad focus on the
 * controls). The call takes no argument and nothing in the app reads a state it could set, so there is nothing left
 * to prepare here.
 */
public final class TvHelper {

    private TvHelper() {
    }

    public static void setup() {
    }
}
