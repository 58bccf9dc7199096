/*
 * Draws a field of falling particles over its bounds, with count, speed, size, sway, tint and
 * other traits read once from XML attributes. A fresh particle array is built on every size change
 * from those values and the current width and height, and onDraw paints the particles that are on
 * screen. Animation runs as a Choreographer frame callback that startSnow posts and stopSnow
 * removes; attach, detach, size and visibility events switch it on and off.
 */
package androidx.nemosofts.material;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.nemosofts.Styleables;

import random.Randomizer;
import snowfall.Snowflake;
import snowfall.SnowfallSettings;

public class SnowfallView extends View {

    /**
     * One callback instance is both posted and removed, so the removal in stopSnow matches what
     * startSnow posted.
     */
    public final SnowfallFrameCallback frameCallback = new SnowfallFrameCallback(this);

    public Snowflake[] particles;
    public boolean running;
    public long lastFrameTime;
    public final int particleCount;
    public final Bitmap particleBitmap;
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

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Missing attributes fall back to defaults: 200 particles, speed 150 to 250, and size 2 to
        // 8 dp converted by display density, so a density of 3 gives 6 and 24 pixels. The finally
        // block recycles the array even if a read throws.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.snowfallView);
        try {
            particleCount = array.getInt(13, 200);
            particleBitmap = com.bumptech.glide.c_2.x(array.getDrawable(4));
            minSpeed = array.getInt(1, 150);
            maxSpeed = array.getInt(0, 250);
            drift = array.getInt(2, 10);
            minSize = array.getDimensionPixelSize(6, (int) (2 * getResources().getDisplayMetrics().density));
            maxSize = array.getDimensionPixelSize(5, (int) (8 * getResources().getDisplayMetrics().density));
            swayAmount = array.getInt(8, 2);
            swaySpeed = array.getInt(7, 8);
            rotates = array.getBoolean(11, false);
            glow = array.getBoolean(10, false);
            tintColor = array.getColor(3, Color.WHITE);
            spin = array.getFloat(9, 0f);
            wrapEdges = array.getBoolean(12, true);
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } finally {
            array.recycle();
        }
    }

    public final void startSnow() {
        // Refuses to post twice while running, and waits until particles exist and the view is
        // shown. Before the first layout, particles is null, so the start from onAttachedToWindow
        // is put off until onSizeChanged calls this again.
        if (running || isInEditMode() || particles == null || !isShown()) return;
        running = true;
        // Cleared on each start and each stop, so a new run does not inherit the timestamp of the
        // previous one.
        lastFrameTime = 0;
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    public final void stopSnow() {
        if (!running) return;
        running = false;
        lastFrameTime = 0;
        Choreographer.getInstance().removeFrameCallback(frameCallback);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSnow();
    }

    @Override
    public final void onDetachedFromWindow() {
        stopSnow();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || particles == null) return;
        for (Snowflake flake : particles) {
            // A particle is skipped when its y is not strictly between 0 and the height, unless it
            // is flagged to be drawn always.
            if (!flake.alwaysDrawn && (!(flake.y > 0) || !(flake.y < flake.settings.height))) {
                continue;
            }
            if (flake.bitmap != null) {
                canvas.drawBitmap(flake.bitmap, (float) flake.x, (float) flake.y, flake.getPaint());
            } else {
                canvas.drawCircle((float) flake.x, (float) flake.y, flake.size, flake.getPaint());
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every resize discards the old particles and creates particleCount new ones that share
        // one settings object sized to the new bounds.
        Randomizer randomizer = new Randomizer(8, (byte) 0);
        SnowfallSettings settings = new SnowfallSettings(getWidth(), getHeight(),
                particleBitmap, minSpeed, maxSpeed, drift, minSize, maxSize,
                swayAmount, swaySpeed, rotates, glow, tintColor, spin, wrapEdges);
        Snowflake[] flakes = new Snowflake[particleCount];
        for (int i = 0; i < particleCount; i++) {
            flakes[i] = new Snowflake(randomizer, settings);
        }
        particles = flakes;
        startSnow();
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            if (visibility == VISIBLE) {
                startSnow();
            } else {
                stopSnow();
                if (particles != null) {
                    // Hiding the view also resets each particle, whereas a window visibility
                    // change below only pauses the animation.
                    for (Snowflake flake : particles) flake.reset(null);
                }
            }
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startSnow();
        } else {
            stopSnow();
        }
    }
}
