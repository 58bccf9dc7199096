/*
 * Tests the multi-screen player. Opened from the player, it plays the given stream in slot one.
 * Clicking another slot starts a channel picker, and the test feeds the picker's result back with
 * Robolectric's receiveResult; that slot's player must then become ready. The Xtream account uses
 * FilterActivity as its picker, and a saved playlist uses FilterPlaylistActivity. The choose
 * helper works with both through their shared FilterListActivity type. The layout dialog and the
 * layout buttons decide how many slots are visible.
 */
package com.lantabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.media3.common.Player;

import com.lantabex.activity.FilterActivity;
import com.lantabex.activity.FilterListActivity;
import com.lantabex.activity.FilterPlaylistActivity;
import com.lantabex.activity.MultipleScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import data.ApiClient;

/** Multi-screen: up to four channels at once, each picked in the channel picker of the account or the playlist. */
@RunWith(RobolectricTestRunner.class)
public class MultipleScreenActivityTest {

    @Before
    public void signedInWithSections() throws Exception {
        AppRun.newProcess();
        AppRun.savedXtreamUser();
        AppRun.downloadSections();
    }

    @Test
    public void playerChannelFillsTheFirstSlotAndThePickerTheSecond() {
        // Turning is_screen off keeps the layout dialog from opening at start; the layout test
        // leaves it alone and expects that dialog.
        new ApiClient(AppRun.app()).editor.putBoolean("is_screen", false).apply();
        // The is_player and stream_id extras make slot one start stream 101 without a picker.
        MultipleScreenActivity screens = (MultipleScreenActivity) AppRun.open(new Intent(AppRun.app(),
                MultipleScreenActivity.class).putExtra("is_player", true).putExtra("stream_id", "101"));
        AppRun.idleUntil("the first slot playing", () -> screens.playerOne.getPlaybackState() == Player.STATE_READY);

        screens.findViewById(R.id.fl_screen_two).performClick();
        Intent pick = AppRun.nextStarted();
        assertEquals(FilterActivity.class.getName(), pick.getComponent().getClassName());
        FilterActivity picker = (FilterActivity) AppRun.open(pick);
        AppRun.idleUntil("the first category's channels", () -> !picker.items.isEmpty());
        assertEquals(List.of("News One"), AppRun.texts(AppRun.row(picker.recyclerView, 0, 0)));
        ((EditText) picker.findViewById(R.id.edt_search)).setText("sport");
        Intent result = choose(picker, "Sport Live");
        assertEquals("102", result.getStringExtra("stream_id"));

        // Hands the picker's result back to the multi-screen activity against the original pick
        // intent, as if the picker had returned.
        shadowOf(screens).receiveResult(pick, Activity.RESULT_OK, result);
        AppRun.idleUntil("the second slot playing", () -> screens.playerTwo != null
                && screens.playerTwo.getPlaybackState() == Player.STATE_READY);
        // Only slot one keeps its sound: it stays at volume 1 while the newly filled slot two is
        // muted.
        assertEquals(1F, screens.playerOne.getVolume(), 0F);
        assertEquals(0F, screens.playerTwo.getVolume(), 0F);
    }

    @Test
    public void layoutPickerAndBarSetTheSlotsShown() {
        MultipleScreenActivity screens = AppRun.open(MultipleScreenActivity.class);
        // With is_screen left at its default, opening the screen shows the layout dialog at once.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());

        picker.findViewById(R.id.iv_screen_one).performClick();
        // Layout one leaves a single slot, so slot two is hidden.
        assertEquals(1, screens.screenCount);
        assertEquals(View.GONE, screens.findViewById(R.id.fl_screen_two).getVisibility());
        // btn_screen_3 switches to a layout with more than one slot, which makes slot two visible.
        screens.findViewById(R.id.btn_screen_3).performClick();
        assertTrue(screens.screenCount > 1);
        assertEquals(View.VISIBLE, screens.findViewById(R.id.fl_screen_two).getVisibility());
        assertNull(screens.playerTwo); // an empty slot plays nothing until a channel is picked
    }

    @Test
    public void playlistSlotsPickFromThePlaylistsGroups() throws Exception {
        // Saving a playlist makes a slot click start the playlist picker instead of the account's.
        AppRun.savedPlaylist();
        new ApiClient(AppRun.app()).editor.putBoolean("is_screen", false).apply();

        MultipleScreenActivity screens = AppRun.open(MultipleScreenActivity.class);
        screens.findViewById(R.id.fl_screen_one).performClick();
        Intent pick = AppRun.nextStarted();
        assertEquals(FilterPlaylistActivity.class.getName(), pick.getComponent().getClassName());
        FilterPlaylistActivity picker = (FilterPlaylistActivity) AppRun.open(pick);
        AppRun.idleUntil("the first group's channels", () -> !picker.items.isEmpty());
        assertTrue(AppRun.texts(picker.findViewById(R.id.rv_cat)).contains("Sports"));
        Intent result = choose(picker, "News One");
        // For a playlist, stream_id carries a full stream URL, so the check looks at its path
        // ending; the message shows the actual value if it fails.
        assertTrue(result.getStringExtra("stream_id"), result.getStringExtra("stream_id").endsWith("/live/demo/demo123/101.ts"));

        shadowOf(screens).receiveResult(pick, Activity.RESULT_OK, result);
        AppRun.idleUntil("the slot playing", () -> screens.playerOne != null
                && screens.playerOne.getPlaybackState() == Player.STATE_READY);
    }

    /** Clicks the first channel a picker shows, which must have this name; returns what the picker hands back. */
    private static Intent choose(FilterListActivity picker, String name) {
        // Waits until the first row shows the expected name, since the list can rebind after a
        // search.
        AppRun.idleUntil("the channel shown", () -> picker.recyclerView.findViewHolderForAdapterPosition(0) != null
                && AppRun.texts(picker.recyclerView.findViewHolderForAdapterPosition(0).itemView).contains(name));
        picker.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fd_movie_card).performClick();
        // A pick finishes the picker with RESULT_OK and puts the chosen channel in the result
        // intent, which is returned for receiveResult.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent();
    }

}
