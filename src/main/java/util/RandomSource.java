package util;

import java.util.Random;

import app.util.AppUtils;

/**
 * The app's shared Random, as the card adapters name it: the same object as AppUtils.random.
 */
public final class RandomSource {

    public static final Random random = AppUtils.random;

    private RandomSource() {
    }
}
