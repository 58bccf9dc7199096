/*
 * Dismisses the soft keyboard when a text field reports an editor action, for several screens and
 * one fragment. A single listener class serves all of them: the kind code picks the cast for the
 * target and any extra work. Kinds 3, 4 and 7 act only on the search action, and kind 7 then runs
 * the search. Kind 2 then moves focus to the list, and the others only hide the keyboard. Every
 * path returns true, so the text field never falls back to its default handling of the action.
 */
package app.callbacks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lantabex.activity.CatchUpActivity;
import com.lantabex.activity.CatchUpLiveActivity;
import com.lantabex.activity.CategoriesActivity;
import com.lantabex.activity.FilterActivity;
import com.lantabex.activity.FilterPlaylistActivity;
import com.lantabex.activity.LiveTvActivity;
import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.SearchActivity;
import com.lantabex.activity.SeriesActivity;
import app.ui.fragments.ContentFragment;

import java.util.Objects;

/**
 * Hides the soft keyboard on an editor action; {@code kind} selects the hosting screen.
 */
public final class HideKeyboardOnDoneListener implements TextView.OnEditorActionListener {
    /**
     * Must be an instance of the type that the kind maps to, otherwise the cast in onEditorAction
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * 0 CatchUp, 1 CatchUpLive, 2 Categories, 3 Filter, 4 FilterPlaylist, 5 LiveTv, 6 Movie, 7
     * Search, 8 Series; any other value means ContentFragment.
     */
    public final int kind;

    public HideKeyboardOnDoneListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true marks the action as consumed even when nothing was done, for example a
        // non-search action on kinds 3, 4 and 7.
        switch (kind) {
            case 0:
                CatchUpActivity catchUpActivity = (CatchUpActivity) target;
                InputMethodManager imm0 = (InputMethodManager) catchUpActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus0 = catchUpActivity.getCurrentFocus();
                // With no focused view there is no window token to pass, so the keyboard is left
                // as it is.
                if (focus0 != null) {
                    imm0.hideSoftInputFromWindow(focus0.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 1:
                CatchUpLiveActivity catchUpLiveActivity = (CatchUpLiveActivity) target;
                InputMethodManager imm1 = (InputMethodManager) catchUpLiveActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus1 = catchUpLiveActivity.getCurrentFocus();
                if (focus1 != null) {
                    imm1.hideSoftInputFromWindow(focus1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 2:
                CategoriesActivity categoriesActivity = (CategoriesActivity) target;
                InputMethodManager imm2 = (InputMethodManager) categoriesActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus2 = categoriesActivity.getCurrentFocus();
                if (focus2 != null) {
                    imm2.hideSoftInputFromWindow(focus2.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Focus moves to the list only after the keyboard was hidden, so arrow or
                    // remote keys go to the list rather than back to the text field.
                    categoriesActivity.recyclerView.requestFocus();
                }
                return true;
            case 3:
                FilterActivity filterActivity = (FilterActivity) target;
                // Other actions, such as "done" or "next", are consumed here but leave the
                // keyboard up.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm3 = (InputMethodManager) filterActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Unlike the null-checked kinds, this throws NullPointerException if no view
                    // has focus when the search action fires.
                    imm3.hideSoftInputFromWindow(Objects.requireNonNull(filterActivity.getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 4:
                FilterPlaylistActivity filterPlaylistActivity = (FilterPlaylistActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm4 = (InputMethodManager) filterPlaylistActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm4.hideSoftInputFromWindow(Objects.requireNonNull(filterPlaylistActivity.getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 5:
                LiveTvActivity liveTvActivity = (LiveTvActivity) target;
                InputMethodManager imm5 = (InputMethodManager) liveTvActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus5 = liveTvActivity.getCurrentFocus();
                if (focus5 != null) {
                    imm5.hideSoftInputFromWindow(focus5.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 6:
                MovieActivity movieActivity = (MovieActivity) target;
                InputMethodManager imm6 = (InputMethodManager) movieActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus6 = movieActivity.getCurrentFocus();
                if (focus6 != null) {
                    imm6.hideSoftInputFromWindow(focus6.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            case 7:
                SearchActivity searchActivity = (SearchActivity) target;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm7 = (InputMethodManager) searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm7.hideSoftInputFromWindow(Objects.requireNonNull(searchActivity.getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // The search runs after the keyboard is hidden, and only for the search
                    // action, so other editor actions never trigger it.
                    searchActivity.doSearch();
                }
                return true;
            case 8:
                SeriesActivity seriesActivity = (SeriesActivity) target;
                InputMethodManager imm8 = (InputMethodManager) seriesActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focus8 = seriesActivity.getCurrentFocus();
                if (focus8 != null) {
                    imm8.hideSoftInputFromWindow(focus8.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
            default:
                // Both requireActivity calls throw IllegalStateException if the fragment is not
                // attached to an activity.
                ContentFragment fragment = (ContentFragment) target;
                InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View curr = fragment.requireActivity().getCurrentFocus();
                if (curr != null) {
                    imm.hideSoftInputFromWindow(curr.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                return true;
        }
    }
}
