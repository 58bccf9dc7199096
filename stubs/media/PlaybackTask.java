/*
 * Replacement for a library task that clears a value once (media.PlaybackTask), as the merged library piece
 * app/dispatch/DispatchRunnable runs it: its listener, value, owner and whether it ran.
 */
package media;

import java.util.HashSet;
import java.util.Set;

public final class PlaybackTask {
    public boolean cleared;
    public OnClearedListener listener;
    public Object value;
    public final Owner owner;

    public PlaybackTask(Owner owner) {
        this.owner = owner;
        owner.pendingTasks.add(this);
    }

    public static final class Owner {
        public final Set<PlaybackTask> pendingTasks = new HashSet<>();
    }
}
