package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;

import app.callbacks.PlayerVisibilityListener;

/**
 * The live player's video-track dialog (kind 1): row 0 is the automatic choice, row n the n-th video track of all
 * video groups. The app's own listener, kept under the name the player calls it by.
 */
public final class c_2 implements DialogInterface.OnClickListener {

    public final PlayerVisibilityListener listener;
    public final int kind;

    public c_2(PlayerVisibilityListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExoPlayer player = listener.activity.player;
        if (player != null) {
            TrackSelectionParameters.Builder parameters = player.getTrackSelectionParameters().buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO);
            int row = 0;
            for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
                if (group.getType() != C.TRACK_TYPE_VIDEO) {
                    continue;
                }
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    row++;
                    if (row == which) {
                        parameters.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex));
                    }
                }
            }
            player.setTrackSelectionParameters(parameters.build());
        }
        dialog.dismiss();
    }
}
