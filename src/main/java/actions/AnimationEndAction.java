package actions;

import android.app.Activity;

import com.lantabex.R;

import app.ui.list.EpisodeHolder;

/**
 * End actions of short animations, by kind: 15 and 16 (the VOD and live players' unlock pulse) run the given action
 * unless the player is closing; 21 (an episode row whose thumbnail could not be loaded) shows the placeholder.
 */
public final class AnimationEndAction implements Runnable {

    public final int kind;
    public final Object host;
    public final Object payload;

    public AnimationEndAction(int kind, Object host, Object payload) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 21) {
            ((EpisodeHolder) payload).thumb.setImageResource(R.drawable.placeholder_horizontal);
            return;
        }
        if (!((Activity) host).isFinishing()) {
            ((Runnable) payload).run();
        }
    }
}
