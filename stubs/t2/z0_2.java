/*
 * Replacement for a media3 holder that the merged library piece app/callbacks/MultiRegistryHandler releases (t2.z0_2,
 * whose b is the player to release).
 */
package t2;

public final class z0_2 {
    public final androidx.media3.common.Player b;

    public z0_2(androidx.media3.common.Player player) {
        this.b = player;
    }
}
