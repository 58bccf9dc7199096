/*
 * Replacement for a media3 player-event host that the merged library piece app/callbacks/PlayerListener (its default
 * mode) updates on every events bundle (x1.b0_2): its four parts g, h, i, j, each updated by a().
 */
package x1;

public final class b0_2 {
    public final Part g;
    public final Part h;
    public final Part i;
    public final Part j;

    public b0_2(Part g, Part h, Part i, Part j) {
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }

    /** A part that refreshes itself from the player. */
    public interface Part {
        void a();
    }
}
