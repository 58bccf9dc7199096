/*
 * Turns a click into a change on the multi-screen activity, chosen by the action index given at
 * construction. Actions 1 to 4 set the screen count to that same number, and every other action
 * selects a layout.
 */
package app.callbacks;

import android.view.View;

import com.lantabex.activity.MultipleScreenActivity;

public final class MultiScreenClickListener implements View.OnClickListener {

    public final int action;
    public final MultipleScreenActivity activity;

    public MultiScreenClickListener(MultipleScreenActivity activity, int index) {
        this.action = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            // Layout mapping: action 0 gives layout 4, action 5 gives layout 1, action 6 gives
            // layout 2, and any value outside 0 to 6 gives layout 3.
            case 0: {
                this.activity.setLayout(4);
                break;
            }
            case 1: {
                this.activity.setScreenCount(1);
                break;
            }
            case 2: {
                this.activity.setScreenCount(2);
                break;
            }
            case 3: {
                this.activity.setScreenCount(3);
                break;
            }
            case 4: {
                this.activity.setScreenCount(4);
                break;
            }
            case 5: {
                this.activity.setLayout(1);
                break;
            }
            case 6: {
                this.activity.setLayout(2);
                break;
            }
            default: {
                this.activity.setLayout(3);
                break;
            }
        }

    }
}
