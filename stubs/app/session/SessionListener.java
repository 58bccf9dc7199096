/*
 * Replacement for a listener of a media3-session's owner, as the merged library piece app/tasks/TaskRunnable reads it
 * (app.session.SessionListener): the owner, whose executor runs its tasks.
 */
package app.session;

import java.util.concurrent.Executor;

public final class SessionListener {
    public final Owner owner;

    public SessionListener(Owner owner) {
        this.owner = owner;
    }

    public static final class Owner {
        public final Executor executor;

        public Owner(Executor executor) {
            this.executor = executor;
        }
    }
}
