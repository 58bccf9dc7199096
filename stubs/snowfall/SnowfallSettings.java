/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package snowfall;

import android.graphics.Bitmap;

/**
 * What SnowfallView tells its flakes: the view's size and its attributes (speeds in pixels a second, sizes in
 * pixels, drift and spin in degrees).
 */
public class SnowfallSettings {
    public final int width;
    public final int height;
    public final Bitmap image;
    public final int minSpeed;
    public final int maxSpeed;
    public final int drift;
    public final int minSize;
    public final int maxSize;
    public final int swayAmount;
    public final int swaySpeed;
    public final boolean rotates;
    public final boolean glow;
    public final int tintColor;
    public final float spin;
    public final boolean wrapEdges;

    public SnowfallSettings(int width, int height, Bitmap image, int minSpeed, int maxSpeed, int drift, int minSize,
                            int maxSize, int swayAmount, int swaySpeed, boolean rotates, boolean glow, int tintColor,
                            float spin, boolean wrapEdges) {
        this.width = width;
        this.height = height;
        this.image = image;
        this.minSpeed = minSpeed;
        this.maxSpeed = maxSpeed;
        this.drift = drift;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.swayAmount = swayAmount;
        this.swaySpeed = swaySpeed;
        this.rotates = rotates;
        this.glow = glow;
        this.tintColor = tintColor;
        this.spin = spin;
        this.wrapEdges = wrapEdges;
    }
}
