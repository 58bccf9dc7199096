/*
 * Switches the player's audio track to the tapped row and then closes the dialog. Each row maps
 * through trackPositions to a pair: the index among audio groups, then the track index inside that
 * group. The audio groups are rebuilt from the player's current tracks on every tap.
 */
package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.ArrayList;

import app.callbacks.PlayerVisibilityListener;

/**
 * The live player's audio-track dialog (kind 1): the picked row's (audio group, track) pair becomes the audio track.
 * The app's own listener, kept under the name the player calls it by.
 */
public final class b_2 implements DialogInterface.OnClickListener {

    public final int kind;
    /**
     * One pair per dialog row, in row order, so which indexes it directly.
     */
    public final ArrayList<Pair<Integer, Integer>> trackPositions;
    public final PlayerVisibilityListener listener;

    public b_2(int kind, ArrayList<Pair<Integer, Integer>> trackPositions, PlayerVisibilityListener listener) {
        this.kind = kind;
        this.trackPositions = trackPositions;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExoPlayer player = listener.activity.player;
        if (player != null && which >= 0 && which < trackPositions.size()) {
            ArrayList<Tracks.Group> audioGroups = new ArrayList<>();
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                if (group.getType() == C.TRACK_TYPE_AUDIO) {
                    audioGroups.add(group);
                }
            }
            Pair<Integer, Integer> position = trackPositions.get(which);
            // Pair (1, 0) picks the first track of the second audio group; if only one audio group
            // is present now, 1 < 1 fails and nothing changes.
            if (position.first < audioGroups.size()) {
                TrackSelectionOverride override = new TrackSelectionOverride(
                        audioGroups.get(position.first).getMediaTrackGroup(), position.second);
                // setOverrideForType replaces any audio override already set and keeps every other
                // selection parameter.
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .setOverrideForType(override).build());
            }
        }
        // Runs on every path, including when no player exists or the row is out of range.
        dialog.dismiss();
    }
}
