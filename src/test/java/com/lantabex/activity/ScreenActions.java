package com.lantabex.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lantabex.AppRun;
import com.lantabex.R;
import com.lantabex.utils.helper.AppDatabaseHelper;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * What the list and details tests share: the demo account signed in as the sign-in screen leaves it, and the
 * user's actions on a screen (open it, tap a control or a list's row) followed until the screen has loaded.
 */
public abstract class ScreenActions {
    static Activity current;
    AppDatabaseHelper db;

    @Before
    public void signedIn() throws Exception {
        AppRun.newProcess();
        AppRun.savedXtreamUser();
        db = new AppDatabaseHelper(AppRun.app());
    }

    static Activity open(Intent intent) {
        current = AppRun.open(intent);
        settle();
        return current;
    }

    /** Lets the screen's posted steps and background loads run until its loading views are gone or a dialog asks. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        View progress = current.findViewById(R.id.pb);
        View shimmer = current.findViewById(R.id.fl_shimmer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppRun.idleUntil("the screen", () -> (progress == null || !progress.isShown())
                && (shimmer == null || !shimmer.isShown()) || dialog != null && dialog.isShowing());
    }

    static void click(View control) {
        assertTrue(control.performClick());
        settle();
    }

    /** Taps the list's row that shows this text, as a user would: the row, or else the control in it that listens. */
    static void click(View list, String text) {
        View row = rowOf(list, text);
        for (View view = AppRun.find(list, text); view != list; view = (View) view.getParent()) {
            if (view.hasOnClickListeners()) {
                click(view);
                return;
            }
        }
        click(AppRun.listening(row));
    }

    /** The list's row that shows this text. */
    static View rowOf(View list, String text) {
        View view = AppRun.find(list, text);
        while (view != null && view.getParent() != list) {
            view = (View) view.getParent();
        }
        if (view == null) throw new AssertionError(text + " is not in " + AppRun.texts(list));
        return view;
    }

    /** The titles a list shows, without the ratings on its cards. */
    static List<String> titles(View list) {
        List<String> titles = AppRun.texts(list);
        titles.removeIf(text -> text.matches("[0-9.]+"));
        return titles;
    }
}
