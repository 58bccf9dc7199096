/*
 * Passes the result of an image load to a colour-palette step chosen by the integer type fixed at
 * construction. The target field holds the object that step works on. A loaded bitmap goes to a
 * Palette.Builder, whose generate call reports to a listener: type 0 uses a PaletteListener
 * wrapping this callback, type 1 a ColorListener on a movie banner adapter, and any other type a
 * ColorListener on a series banner adapter. A failed load is handled only for type 0, where it
 * refreshes the movie screen once.
 */
package app.ui.callbacks;

import android.graphics.Bitmap;
import android.util.Log;

import app.ui.list.MovieBannerAdapter;
import app.ui.list.SeriesBannerAdapter;
import colors.ColorListener;
import com.lantabex.activity.ui.MovieUiActivity;
import androidx.palette.graphics.Palette;
import handlers.PaletteListener;
import loader.PaletteCallback;

public final class BannerPaletteCallback implements PaletteCallback {

    /**
     * Picks the branch in both callbacks and must agree with the runtime class of target, because
     * each branch casts target to its own type.
     */
    public final int type;
    public final Object target;

    public BannerPaletteCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (type){
            case 0:
                try {
                    // Type 0 builds the palette from the bitmap as given and discards any
                    // exception thrown while doing so, without logging it.
                    new Palette.Builder(bitmap).generate(new PaletteListener(this, 27));
                } catch (Exception e) {
                    // colour extraction failures are ignored here
                }
                break;

            case 1:
                // For type 1 and above a null bitmap skips the whole step, so no palette is
                // generated and no listener is called.
                if (
                        bitmap != null
                ) {
                    try {

                        Palette.Builder builder = new Palette.Builder(bitmap);
                        // The cast sits inside the try, so a target of the wrong class raises a
                        // ClassCastException that is logged instead of propagating.
                        MovieBannerAdapter adapter = (MovieBannerAdapter) target;
                        builder.generate(new ColorListener(adapter, 1));

                    } catch (Exception e) {
                        Log.e("AdapterMovieBanner", "Error in color", e);
                    }
                }
                break;

            default:
                if (
                        bitmap != null
                ) {
                    try {

                        Palette.Builder builder = new Palette.Builder(bitmap);
                        SeriesBannerAdapter adapter = (SeriesBannerAdapter) target;
                        builder.generate(new ColorListener(adapter, 2));

                    } catch (Exception e) {
                        Log.e("AdapterSeriesBanner", "Error in color", e);
                    }
                }
                break;
        }
    }


    @Override
    public final void onLoadFailed() {
        switch (type){
            case 0:
                // Boolean.TRUE.equals treats a null firstLoad as false; clearing the flag before
                // refreshContent makes later failures leave the screen alone.
                if (Boolean.TRUE.equals(((MovieUiActivity) target).firstLoad)){
                    ((MovieUiActivity) target).firstLoad = false;
                    MovieUiActivity.refreshContent(((MovieUiActivity) target));
                }
                break;
        }
    }
}
