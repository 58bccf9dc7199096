/*
 * Replacement for a media3 player start action that the merged library piece app/callbacks/DispatchRunnable runs
 * (app.media.audio.PlayerStartTask): while its configuration is active, the owner's controller goes to state 3
 * (ready).
 */
package app.media.audio;

public final class PlayerStartTask {
    public final Config config;
    public final Owner owner;

    public PlayerStartTask(Config config, Owner owner) {
        this.config = config;
        this.owner = owner;
    }

    public static final class Config {
        public volatile boolean active = true;
    }

    public static final class Owner {
        public final Controller controller;

        public Owner(Controller controller) {
            this.controller = controller;
        }
    }

    public interface Controller {
        void setState(int state, boolean playWhenReady);
    }
}
