package app.holder;

import android.app.Activity;

/**
 * A screen handed to a callback together with the kind of callback it stands for (kind 24 the player's cast
 * session, 25 and 26 the filter screens' category loads, and so on); the callback reaches the screen through owner.
 */
public class ActivityHolder {

    public final Activity owner;
    public final int kind;

    public ActivityHolder(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
