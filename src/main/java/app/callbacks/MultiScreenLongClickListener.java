/*
 * Starts playback in one of four player slots of the multi-screen activity on a long press. The
 * action index picks which slot's stream, name, id and index fields, plus its two view IDs, go to
 * startPlayer.
 */
package app.callbacks;

import android.view.View;

import com.lantabex.R;
import com.lantabex.activity.MultipleScreenActivity;

public final class MultiScreenLongClickListener implements View.OnLongClickListener {

    public final int action;
    public final MultipleScreenActivity activity;
    public MultiScreenLongClickListener(MultipleScreenActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MultipleScreenActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.startPlayer(activity.streamOne, activity.nameOne, activity.idOne,
                        R.id.vw_player_one, R.id.player_one, activity.indexOne);
                break;
            case 1:
                activity.startPlayer(activity.streamTwo, activity.nameTwo, activity.idTwo,
                        R.id.vw_player_tow, R.id.player_tow, activity.indexTwo);
                break;
            case 2:
                activity.startPlayer(activity.streamThree, activity.nameThree, activity.idThree,
                        R.id.vw_player_three, R.id.player_three, activity.indexThree);
                break;
            // Actions 0 to 2 select slots one to three; every other value, negative or above 2,
            // selects slot four.
            default:
                activity.startPlayer(activity.streamFour, activity.nameFour, activity.idFour,
                        R.id.vw_player_four, R.id.player_four, activity.indexFour);
        }

        // Returning true consumes the long press, so the view does not also deliver a normal
        // click.
        return true;
    }

}
