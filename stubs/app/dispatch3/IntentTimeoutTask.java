/*
 * Replacement for firebase-messaging's WithinAppServiceConnection.BindRequest, as the merged library piece
 * app/callbacks/DispatchRunnable finishes it on timeout (app.dispatch3.IntentTimeoutTask): the intent and the task
 * that waits for it.
 */
package app.dispatch3;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntentTimeoutTask {
    public final Intent intent;
    public final TaskCompletionSource<Void> taskCompletionSource = new TaskCompletionSource<>();

    public IntentTimeoutTask(Intent intent) {
        this.intent = intent;
    }
}
