package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lantabex.activity.DetailsMovieActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target of the movie details backdrop (kind 0): shows the loaded poster blurred by the blur_radius
 * setting, the placeholder while it loads, and the screen's theme background when it fails.
 */
public final class BlurImageTarget implements Target {

    public final DetailsMovieActivity activity;
    public final ImageView imageView;
    public final int kind;

    public BlurImageTarget(DetailsMovieActivity activity, ImageView imageView, int kind) {
        this.activity = activity;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Scaling down by the radius and back up with filtering spreads each pixel over about radius pixels.
        int radius = Math.max(1, activity.settingsHelper.getBlurRadius());
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / radius),
                Math.max(1, bitmap.getHeight() / radius), true);
        imageView.setImageBitmap(Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        imageView.setImageResource(activity.themeResId);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        imageView.setImageDrawable(placeHolderDrawable);
    }
}
