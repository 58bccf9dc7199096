/*
 * Replacement for a media3 refresh action that the merged library piece app/callbacks/DispatchRunnable runs
 * (app.media.video.RefreshTask): its owner refreshes.
 */
package app.media.video;

public final class RefreshTask {
    public final Owner owner;

    public RefreshTask(Owner owner) {
        this.owner = owner;
    }

    public interface Owner {
        void refresh();
    }
}
