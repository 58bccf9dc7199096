/*
 * Receives the result of a stream-picker launch for one of four screens on the multi-screen
 * activity. The kind code chooses the screen. On an OK result carrying data, the "stream_id" extra
 * is resolved through findStreamById. The match is stored in that screen's field and then passed
 * to that screen's load method.
 */
package app.callbacks;

import android.app.Activity;
import com.lantabex.activity.MultipleScreenActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Uses the raw ActivityResultCallback type, so the result arrives as Object and must be cast.
 */
public final class StreamResultCallback implements ActivityResultCallback {
    public final MultipleScreenActivity activity;
    /**
     * 0, 1 and 2 select the first, second and third screen; any other value selects the fourth.
     */
    public final int kind;

    public StreamResultCallback(MultipleScreenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object r) {
        // The cast assumes the launcher was registered with a contract that produces
        // ActivityResult.
        ActivityResult result = (ActivityResult) r;
        switch (kind) {
            case 0:
                // A cancelled pick, or one with no Intent, leaves the screen's current stream and
                // playback untouched.
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // The field is written before the load call, so it already holds the new
                    // stream while the screen loads, even if the lookup found no match.
                    activity.firstScreenStream = activity.findStreamById(result.getData().getStringExtra("stream_id"));
                    activity.loadFirstScreen(activity.firstScreenStream);
                }
                break;
            case 1:
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    activity.secondScreenStream = activity.findStreamById(result.getData().getStringExtra("stream_id"));
                    activity.loadSecondScreen(activity.secondScreenStream);
                }
                break;
            case 2:
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    activity.thirdScreenStream = activity.findStreamById(result.getData().getStringExtra("stream_id"));
                    activity.loadThirdScreen(activity.thirdScreenStream);
                }
                break;
            // Any kind beyond 2, not only 3, lands here and replaces the fourth screen.
            default:
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    activity.fourthScreenStream = activity.findStreamById(result.getData().getStringExtra("stream_id"));
                    activity.loadFourthScreen(activity.fourthScreenStream);
                }
                break;
        }
    }
}
