/*
 * Replacement for firebase-inappmessaging's DataCollectionHelper state, as the merged library piece
 * app/media/core/MultiRoleWrapper reads it (inapp.DataCollectionState): its app.
 */
package inapp;

import android.app.Application;

public final class DataCollectionState {
    public final App app;

    public DataCollectionState(Application application) {
        this.app = new App(application);
    }

    /** The Firebase app: its application context, once checked not deleted. */
    public static final class App {
        public final Object applicationContext;
        public boolean deleted;

        public App(Application application) {
            this.applicationContext = application;
        }

        public void ensureNotDeleted() {
            if (deleted) {
                throw new IllegalStateException("FirebaseApp was deleted");
            }
        }
    }
}
