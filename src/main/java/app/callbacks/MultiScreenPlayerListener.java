package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lantabex.R;
import com.lantabex.activity.MultipleScreenActivity;

import java.util.List;

import app.tasks.TaskRunnable;

/**
 * One listener per player screen. index picks which player's views and retry counter it updates:
 * 0, 1 and 2 map to the first three, and any other value maps to the fourth.
 */
public final class MultiScreenPlayerListener implements u1.s0_2 {
    public final int index;
    public final MultipleScreenActivity activity;

    /**
     * index is fixed at construction, so a listener always serves the same screen.
     */
    public MultiScreenPlayerListener(MultipleScreenActivity multipleScreenActivity, int i) {
        this.index = i;
        this.activity = multipleScreenActivity;
    }

    private final void handleIntA(int value) {
    }

    private final void handleTrackA0(u1.j0_2 track) {
    }

    private final void handleIntPairA1(int first, int second) {
    }

    private final void handleTrackB0(u1.j0_2 track) {
    }

    private final void handleIntPairB1(int first, int second) {
    }

    private final void handleIntBoolC0(int value, boolean flag) {
    }

    private final void handleItemC1(u1.d1_2 item, int value) {
    }

    private final void handleIntBoolD0(int value, boolean flag) {
    }

    private final void handleItemD1(u1.d1_2 item, int value) {
    }

    private final void handleIntBoolE0(int value, boolean flag) {
    }

    private final void handleItemE1(u1.d1_2 item, int value) {
    }

    private final void handleIntF(int value) {
    }

    private final void handleIntBoolF0(int value, boolean flag) {
    }

    private final void handleItemF1(u1.d1_2 item, int value) {
    }

    private final void handleErrorG0(u1.o0_2 error) {
    }

    private final void handleEventG1(u1.j1_2 event) {
    }

    private final void handleErrorH0(u1.o0_2 error) {
    }

    private final void handleEventH1(u1.j1_2 event) {
    }

    private final void handleIntI(int value) {
    }

    private final void handleErrorI0(u1.o0_2 error) {
    }

    private final void handleEventI1(u1.j1_2 event) {
    }

    private final void handleInfoJ(u1.q0_2 info) {
    }

    private final void handleErrorJ0(u1.o0_2 error) {
    }

    private final void handleEventJ1(u1.j1_2 event) {
    }

    private final void handleIntK0(int value) {
    }

    private final void handleEventK1(u1.l1_2 event) {
    }

    private final void handleIntL0(int value) {
    }

    private final void handleEventL1(u1.l1_2 event) {
    }

    private final void handleInfoM(u1.q0_2 info) {
    }

    private final void handleIntM0(int value) {
    }

    private final void handleEventM1(u1.l1_2 event) {
    }

    private final void handleInfoN(u1.q0_2 info) {
    }

    private final void handleIntN0(int value) {
    }

    private final void handleEventN1(u1.l1_2 event) {
    }

    private final void handleFailureO0(u1.n0_2 failure) {
    }

    private final void handleSizeO1(u1.o1_2 size) {
    }

    private final void handleFailureP0(u1.n0_2 failure) {
    }

    private final void handleSizeP1(u1.o1_2 size) {
    }

    private final void handleFailureQ0(u1.n0_2 failure) {
    }

    private final void handleSizeQ1(u1.o1_2 size) {
    }

    private final void handleFailureR0(u1.n0_2 failure) {
    }

    private final void handleSizeR1(u1.o1_2 size) {
    }

    private final void handleListS(List list) {
    }

    private final void handleIntBoolS0(int value, boolean flag) {
    }

    private final void handleFloatS1(float value) {
    }

    private final void handleCuesT(w1.c_2 cues) {
    }

    private final void handleIntBoolT0(int value, boolean flag) {
    }

    private final void handleFloatT1(float value) {
    }

    private final void handleListU(List list) {
    }

    private final void handleIntBoolU0(int value, boolean flag) {
    }

    private final void handleFloatU1(float value) {
    }

    private final void handleCuesV(w1.c_2 cues) {
    }

    private final void handleIntBoolV0(int value, boolean flag) {
    }

    private final void handleFloatV1(float value) {
    }

    private final void handleListW(List list) {
    }

    private final void handleConfigW0(u1.h0_2 config) {
    }

    private final void handleCuesX(w1.c_2 cues) {
    }

    private final void handleConfigX0(u1.h0_2 config) {
    }

    private final void handleListY(List list) {
    }

    private final void handleConfigY0(u1.h0_2 config) {
    }

    private final void handleCuesZ(w1.c_2 cues) {
    }

    private final void handleConfigZ0(u1.h0_2 config) {
    }

    private final void handleTracksA0(u1.r0_2 tracks) {
    }

    private final void handleIntA1(int value) {
    }

    private final void handleTracksB0(u1.r0_2 tracks) {
    }

    private final void handlePositionB1(int value, u1.t0_2 oldPosition, u1.t0_2 newPosition) {
    }

    private final void handleTracksC0(u1.r0_2 tracks) {
    }

    private final void handleIntC1(int value) {
    }

    private final void handleTracksD0(u1.r0_2 tracks) {
    }

    private final void handlePositionD1(int value, u1.t0_2 oldPosition, u1.t0_2 newPosition) {
    }

    private final void handleBoolE0(boolean flag) {
    }

    private final void handleIntE1(int value) {
    }

    private final void handleBoolF0(boolean flag) {
    }

    private final void handlePositionF1(int value, u1.t0_2 oldPosition, u1.t0_2 newPosition) {
    }

    private final void handleBoolG0(boolean flag) {
    }

    private final void handleIntG1(int value) {
    }

    private final void handleBoolH0(boolean flag) {
    }

    private final void handlePositionH1(int value, u1.t0_2 oldPosition, u1.t0_2 newPosition) {
    }

    private final void handleBoolI0(boolean flag) {
    }

    private final void handleVoidI1() {
    }

    private final void handleBoolJ0(boolean flag) {
    }

    private final void handleVoidJ1() {
    }

    private final void handleBoolK0(boolean flag) {
    }

    private final void handleVoidK1() {
    }

    private final void handleBoolL0(boolean flag) {
    }

    private final void handleVoidL1() {
    }

    private final void handleBoolM0(boolean flag) {
    }

    private final void handleIntM1(int value) {
    }

    private final void handleBoolN0(boolean flag) {
    }

    private final void handleIntN1(int value) {
    }

    private final void handleBoolO0(boolean flag) {
    }

    private final void handleIntO1(int value) {
    }

    private final void handleBoolP0(boolean flag) {
    }

    private final void handleIntP1(int value) {
    }

    private final void handleIntItemQ0(int value, u1.e0_2 item) {
    }

    private final void handleBoolQ1(boolean flag) {
    }

    private final void handleIntItemR0(int value, u1.e0_2 item) {
    }

    private final void handleBoolR1(boolean flag) {
    }

    private final void handleInfoS(u1.d_2 info) {
    }

    private final void handleIntItemS0(int value, u1.e0_2 item) {
    }

    private final void handleBoolS1(boolean flag) {
    }

    private final void handleInfoT(u1.d_2 info) {
    }

    private final void handleIntItemT0(int value, u1.e0_2 item) {
    }

    private final void handleBoolT1(boolean flag) {
    }

    private final void handleConfigU0(u1.h0_2 config) {
    }

    private final void handleBoolU1(boolean flag) {
    }

    private final void handleInfoV(u1.d_2 info) {
    }

    private final void handleConfigV0(u1.h0_2 config) {
    }

    private final void handleBoolV1(boolean flag) {
    }

    private final void handleConfigW0b(u1.h0_2 config) {
    }

    private final void handleBoolW1(boolean flag) {
    }

    private final void handleInfoX(u1.d_2 info) {
    }

    private final void handleConfigX0b(u1.h0_2 config) {
    }

    private final void handleBoolX1(boolean flag) {
    }

    private final void handleTrackY0(u1.j0_2 track) {
    }

    private final void handleIntPairY1(int first, int second) {
    }

    private final void handleIntZ(int value) {
    }

    private final void handleTrackZ0(u1.j0_2 track) {
    }

    private final void handleIntPairZ1(int first, int second) {
    }

    @Override
    public final void B(u1.j1_2 event) {
        int index = this.index;
    }

    @Override
    public final void C() {
        int index = this.index;
    }

    @Override
    public final void D(List list) {
        int index = this.index;
    }

    @Override
    public final void E(int value, boolean flag) {
        int index = this.index;
    }

    /**
     * Handles a playback error for this listener's screen. Both reset paths set the counter to 1.
     * From there, errors toast 2/5 through 5/5 and schedule a retry each time. The fifth error in
     * a row (counter already 5) releases the player and shows the error view instead.
     */
    @Override
    public final void G(u1.n0_2 error) {
        int index = this.index;
        MultipleScreenActivity multipleScreenActivity = this.activity;
        // Retry up to five times, then release the player and show the error view
        switch (index) {
            case 0:
                // While the activity is finishing, the error is dropped: no toast, no retry and no
                // view changes.
                if (!multipleScreenActivity.isFinishing()) {
                    int count = multipleScreenActivity.retryCountOne;
                    if (count < 5) {
                        multipleScreenActivity.retryCountOne = count + 1;
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.retryCountOne + "/5 ", 0).show();
                        // The retry runs 600 ms later on the main thread through TaskRunnable.
                        // Codes 23 to 26 pair with indexes 0 to 3, so the code must match the
                        // branch.
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 23), 600);
                        return;
                    }
                    // Resetting to 1 lets a later error run start again at 2/5.
                    multipleScreenActivity.retryCountOne = 1;
                    // The player is released before its views are hidden, so no retry is scheduled
                    // on this path.
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.playerOne);
                    multipleScreenActivity.progressOne.setVisibility(8);
                    multipleScreenActivity.errorViewOne.setVisibility(0);
                    // Visibility 4 (INVISIBLE) keeps the frame's layout space, while 8 (GONE)
                    // below removes the player view from layout. 0 is VISIBLE.
                    multipleScreenActivity.findViewById(R.ViewIds.vw_player_one).setVisibility(4);
                    multipleScreenActivity.findViewById(R.ViewIds.player_one).setVisibility(8);
                    // Toast duration 0 is the short length. The error's own message is shown after
                    // the view swap.
                    Toast.makeText(multipleScreenActivity, error.getMessage(), 0).show();
                    return;
                }
                return;
            case 1:
                if (!multipleScreenActivity.isFinishing()) {
                    int count = multipleScreenActivity.retryCountTwo;
                    if (count < 5) {
                        multipleScreenActivity.retryCountTwo = count + 1;
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.retryCountTwo + "/5 ", 0).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 24), 600);
                        return;
                    }
                    multipleScreenActivity.retryCountTwo = 1;
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.playerTwo);
                    multipleScreenActivity.progressTwo.setVisibility(8);
                    multipleScreenActivity.errorViewTwo.setVisibility(0);
                    multipleScreenActivity.findViewById(R.ViewIds.vw_player_tow).setVisibility(4);
                    multipleScreenActivity.findViewById(R.ViewIds.player_tow).setVisibility(8);
                    Toast.makeText(multipleScreenActivity, error.getMessage(), 0).show();
                    return;
                }
                return;
            case 2:
                if (!multipleScreenActivity.isFinishing()) {
                    int count = multipleScreenActivity.retryCountThree;
                    if (count < 5) {
                        multipleScreenActivity.retryCountThree = count + 1;
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.retryCountThree + "/5 ", 0).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 25), 600);
                        return;
                    }
                    multipleScreenActivity.retryCountThree = 1;
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.playerThree);
                    multipleScreenActivity.progressThree.setVisibility(8);
                    multipleScreenActivity.errorViewThree.setVisibility(0);
                    multipleScreenActivity.findViewById(R.ViewIds.vw_player_three).setVisibility(4);
                    multipleScreenActivity.findViewById(R.ViewIds.player_three).setVisibility(8);
                    Toast.makeText(multipleScreenActivity, error.getMessage(), 0).show();
                    return;
                }
                return;
            // Covers index 3 and any other value, so an out-of-range index drives the fourth
            // screen.
            default:
                if (!multipleScreenActivity.isFinishing()) {
                    int count = multipleScreenActivity.retryCountFour;
                    if (count < 5) {
                        multipleScreenActivity.retryCountFour = count + 1;
                        Toast.makeText(multipleScreenActivity, "Playback error - " + multipleScreenActivity.retryCountFour + "/5 ", 0).show();
                        new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 26), 600);
                        return;
                    }
                    multipleScreenActivity.retryCountFour = 1;
                    MultipleScreenActivity.releasePlayer(multipleScreenActivity.playerFour);
                    multipleScreenActivity.progressFour.setVisibility(8);
                    multipleScreenActivity.errorViewFour.setVisibility(0);
                    multipleScreenActivity.findViewById(R.ViewIds.vw_player_four).setVisibility(4);
                    multipleScreenActivity.findViewById(R.ViewIds.player_four).setVisibility(8);
                    Toast.makeText(multipleScreenActivity, error.getMessage(), 0).show();
                    return;
                }
                return;
        }
    }

    @Override
    public final void H(u1.d1_2 item, int value) {
        int index = this.index;
    }

    @Override
    public final void K(int first, int second) {
        int index = this.index;
    }

    @Override
    public final void L(u1.j0_2 track) {
        int index = this.index;
    }

    @Override
    public final void O(u1.r0_2 tracks) {
        int index = this.index;
    }

    @Override
    public final void P(u1.d_2 info) {
        int index = this.index;
    }

    @Override
    public final void Q(boolean flag) {
        int index = this.index;
    }

    @Override
    public final void a(int value) {
        int index = this.index;
    }

    @Override
    public final void b(int value) {
        int index = this.index;
    }

    @Override
    public final void c(boolean flag) {
        int index = this.index;
    }

    @Override
    public final void d(u1.o1_2 size) {
        int index = this.index;
    }

    @Override
    public final void e(int value) {
        int index = this.index;
    }

    @Override
    public final void f(boolean flag) {
        int index = this.index;
    }

    @Override
    public final void g(int value) {
        int index = this.index;
    }

    @Override
    public final void h(int value, u1.t0_2 oldPosition, u1.t0_2 newPosition) {
        int index = this.index;
    }

    @Override
    public final void i(w1.c_2 cues) {
        int index = this.index;
    }

    @Override
    public final void j(boolean flag) {
        int index = this.index;
    }

    @Override
    public final void k(u1.h0_2 config) {
        int index = this.index;
    }

    @Override
    public final void l(int value, boolean flag) {
        int index = this.index;
    }

    @Override
    public final void m(float value) {
        int index = this.index;
    }

    /**
     * Reacts to player state changes. Only states 3 and 2 change anything, and every other value
     * returns without touching views.
     */
    @Override
    public final void n(int state) {
        int index = this.index;
        MultipleScreenActivity multipleScreenActivity = this.activity;
        // State 3 shows the player and hides its progress, state 2 shows the progress
        switch (index) {
            case 0:
                // On state 3 the frame, player view and ready view become visible. This undoes the
                // INVISIBLE/GONE set by the error path.
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.ViewIds.vw_player_one).setVisibility(0);
                    multipleScreenActivity.findViewById(R.ViewIds.player_one).setVisibility(0);
                    multipleScreenActivity.readyViewOne.setVisibility(0);
                    // Only the first screen clears firstPlayerLoading; the other three branches
                    // leave it alone.
                    multipleScreenActivity.firstPlayerLoading = false;
                }
                if (state == 3) {
                    multipleScreenActivity.progressOne.setVisibility(8);
                    // Reaching state 3 resets the retry counter, so earlier errors do not count
                    // toward the five-error limit.
                    multipleScreenActivity.retryCountOne = 1;
                    return;
                } else if (state == 2) {
                    // State 2 shows the progress view but leaves the player views as they are.
                    multipleScreenActivity.progressOne.setVisibility(0);
                    return;
                } else {
                    return;
                }
            case 1:
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.ViewIds.vw_player_tow).setVisibility(0);
                    multipleScreenActivity.findViewById(R.ViewIds.player_tow).setVisibility(0);
                    multipleScreenActivity.readyViewTwo.setVisibility(0);
                }
                if (state == 3) {
                    multipleScreenActivity.progressTwo.setVisibility(8);
                    multipleScreenActivity.retryCountTwo = 1;
                    return;
                } else if (state == 2) {
                    multipleScreenActivity.progressTwo.setVisibility(0);
                    return;
                } else {
                    return;
                }
            case 2:
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.ViewIds.vw_player_three).setVisibility(0);
                    multipleScreenActivity.readyViewThree.setVisibility(0);
                    multipleScreenActivity.findViewById(R.ViewIds.player_three).setVisibility(0);
                }
                if (state == 3) {
                    multipleScreenActivity.progressThree.setVisibility(8);
                    multipleScreenActivity.retryCountThree = 1;
                    return;
                } else if (state == 2) {
                    multipleScreenActivity.progressThree.setVisibility(0);
                    return;
                } else {
                    return;
                }
            // Covers index 3 and any other value, matching the error handler.
            default:
                if (state == 3) {
                    multipleScreenActivity.findViewById(R.ViewIds.vw_player_four).setVisibility(0);
                    multipleScreenActivity.readyViewFour.setVisibility(0);
                    multipleScreenActivity.findViewById(R.ViewIds.player_four).setVisibility(0);
                }
                if (state == 3) {
                    multipleScreenActivity.progressFour.setVisibility(8);
                    multipleScreenActivity.retryCountFour = 1;
                    return;
                } else if (state == 2) {
                    multipleScreenActivity.progressFour.setVisibility(0);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void o(int value, u1.e0_2 item) {
        int index = this.index;
    }

    @Override
    public final void p(u1.o0_2 error) {
        int index = this.index;
    }

    @Override
    public final void q(u1.l1_2 event) {
        int index = this.index;
    }

    @Override
    public final void r(boolean flag) {
        int index = this.index;
    }

    @Override
    public final void u(u1.h0_2 config) {
        int index = this.index;
    }

    @Override
    public final void w(u1.q0_2 info) {
        int index = this.index;
    }

    @Override
    public final void y(u1.n0_2 failure) {
        int index = this.index;
    }
}
