/*
 * Stand-in for the maker's UI library androidx.nemosofts, which no registry serves: written from its callers.
 */
package snowfall;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import random.Randomizer;

/**
 * One falling flake of SnowfallView: a circle of the tint colour, or the view's image scaled to the flake's size.
 */
public class Snowflake {
    public final Randomizer randomizer;
    public final SnowfallSettings settings;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap bitmap;
    public float size;
    public double x;
    public double y;
    private double speed;
    private double angle;
    private double swayPhase;
    /**
     * Drawn even while its centre is above or below the view; off unless a caller sets it.
     */
    public boolean alwaysDrawn;
    /**
     * While true, a flake that has fallen out of the view starts again above the top; else it stays out of sight.
     */
    public boolean recycles = true;

    public Snowflake(Randomizer randomizer, SnowfallSettings settings) {
        this.randomizer = randomizer;
        this.settings = settings;
        paint.setStyle(Paint.Style.FILL);
        reset(randomizer.between(0, settings.height));
    }

    public Paint getPaint() {
        return paint;
    }

    /**
     * Starts the flake again at a random place across the view, at height startY, or just above the top when null.
     */
    public void reset(Double startY) {
        size = (float) randomizer.between(settings.minSize, settings.maxSize + 1);
        x = randomizer.between(0, settings.width);
        y = startY != null ? startY : -size;
        speed = randomizer.between(settings.minSpeed, settings.maxSpeed + 1);
        angle = Math.toRadians(randomizer.between(-settings.drift, settings.drift + 1));
        swayPhase = randomizer.between(0, 2 * Math.PI);
        paint.setColor(settings.tintColor);
        paint.setAlpha((int) randomizer.between(150, 256));
        paint.setMaskFilter(settings.glow ? new BlurMaskFilter(size, BlurMaskFilter.Blur.NORMAL) : null);
        if (settings.image != null) {
            int side = Math.max(1, Math.round(size * 2));
            bitmap = Bitmap.createScaledBitmap(settings.image, side, side, true);
            paint.setColorFilter(new PorterDuffColorFilter(settings.tintColor, PorterDuff.Mode.SRC_IN));
        } else {
            bitmap = null;
        }
    }

    /**
     * Moves the flake on by seconds: down at its speed, aside by its drift and sway.
     */
    public void update(double seconds) {
        y += speed * seconds;
        swayPhase += settings.swaySpeed * seconds;
        x += (Math.sin(angle) * speed + Math.sin(swayPhase) * settings.swayAmount * settings.swaySpeed) * seconds;
        if (settings.wrapEdges) {
            x = (x % settings.width + settings.width) % settings.width;
        }
        if (y > settings.height + size && recycles) {
            reset(null);
        }
    }
}
