/*
 * Replacement for emoji2's loader callback that shuts its executor down once told (merged library piece
 * app/dispatch2/TaskRunner): the callback it hands the result on to, and the executor.
 */
package emoji.fonts;

import java.util.concurrent.ThreadPoolExecutor;

import com.bumptech.glide.d_2;

public final class FontLoadCallback {
    public final d_2 callback;
    public final ThreadPoolExecutor executor;

    public FontLoadCallback(d_2 callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(app.dispatch3.MultiTypeHolder metadata) {
        try {
            callback.v(metadata);
        } finally {
            executor.shutdown();
        }
    }
}
