/*
 * Replacement for media3's FlagSet.Builder, as the merged library piece app/dispatch3/MultiTypeHolder builds player
 * commands with it (app.base.FlagSetBuilder(kind)).
 */
package app.base;

import android.util.SparseBooleanArray;

public final class FlagSetBuilder {
    private final SparseBooleanArray flags = new SparseBooleanArray();

    public FlagSetBuilder(int kind) {
    }

    public FlagSetBuilder add(int flag) {
        flags.append(flag, true);
        return this;
    }

    public FlagSetBuilder addAll(SparseBooleanArray other) {
        for (int i = 0; i < other.size(); i++) {
            add(other.keyAt(i));
        }
        return this;
    }

    public SparseBooleanArray build() {
        return flags.clone();
    }
}
