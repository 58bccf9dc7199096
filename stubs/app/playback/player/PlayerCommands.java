/*
 * Replacement for media3's Player.Commands, as the merged library piece app/dispatch3/MultiTypeHolder keeps it
 * (app.playback.player.PlayerCommands): a set of commands.
 */
package app.playback.player;

import android.util.SparseBooleanArray;

public final class PlayerCommands {
    public static final PlayerCommands EMPTY = new PlayerCommands(new SparseBooleanArray());
    public final SparseBooleanArray flags;

    public PlayerCommands(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int command) {
        return flags.get(command);
    }
}
