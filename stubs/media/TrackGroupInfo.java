/*
 * Replacement for media3's TrackSelectionParameters as the merged library piece
 * androidx/nemosofts/material/ClickActionListener changes it (media.TrackGroupInfo): the track types that are
 * disabled, and those whose choice is overridden.
 */
package media;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class TrackGroupInfo {
    public final Set<Integer> disabledTrackTypes;
    public final Set<Integer> overriddenTrackTypes;

    public TrackGroupInfo(Set<Integer> disabledTrackTypes, Set<Integer> overriddenTrackTypes) {
        this.disabledTrackTypes = Collections.unmodifiableSet(new HashSet<>(disabledTrackTypes));
        this.overriddenTrackTypes = Collections.unmodifiableSet(new HashSet<>(overriddenTrackTypes));
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class Builder {
        private final Set<Integer> disabled;
        private final Set<Integer> overridden;

        Builder(TrackGroupInfo from) {
            disabled = new HashSet<>(from.disabledTrackTypes);
            overridden = new HashSet<>(from.overriddenTrackTypes);
        }

        /** Drops the overrides of a track type. */
        public Builder clearType(int trackType) {
            overridden.remove(trackType);
            return this;
        }

        public Builder setTypeDisabled(int trackType, boolean disabled) {
            if (disabled) {
                this.disabled.add(trackType);
            } else {
                this.disabled.remove(trackType);
            }
            return this;
        }

        public TrackGroupInfo build() {
            return new TrackGroupInfo(disabled, overridden);
        }
    }
}
