/*
 * Replacement for datastore's SimpleActor completion lambda, as the merged library piece app/dispatch3/MultiTypeHolder
 * registers it on a job (app.common.CompletionAction(kind, onComplete, actor)): tells the callback and closes the
 * actor's queue.
 */
package app.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionAction implements Function1<Throwable, Unit> {
    private final androidx.fragment.app.k onComplete;
    private final app.dispatch3.MultiTypeHolder actor;

    public CompletionAction(int kind, androidx.fragment.app.k onComplete, app.dispatch3.MultiTypeHolder actor) {
        this.onComplete = onComplete;
        this.actor = actor;
    }

    @Override
    public Unit invoke(Throwable cause) {
        onComplete.onComplete(cause);
        ((kotlinx.coroutines.channels.SendChannel<?>) actor.tertiary).close(cause);
        return Unit.INSTANCE;
    }
}
