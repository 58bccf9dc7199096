package app.util;

import android.text.Editable;
import android.text.TextWatcher;

import com.lantabex.activity.MovieActivity;
import com.lantabex.activity.SeriesActivity;

import app.ui.list.CategoryAdapter;

/**
 * Filters a category column by the text typed in its search field. target is the category adapter itself (kind
 * 0), the movie list (kind 6) or the series list (kind 7), whose category adapter is filtered.
 */
public final class SearchWatcher implements TextWatcher {

    public final Object target;
    public final int kind;

    public SearchWatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CategoryAdapter adapter;
        switch (kind) {
            case 6:
                adapter = ((MovieActivity) target).categoryTabAdapter;
                break;
            case 7:
                adapter = ((SeriesActivity) target).categoryAdapter;
                break;
            default:
                adapter = (CategoryAdapter) target;
                break;
        }
        // The categories may not be loaded yet.
        if (adapter != null) {
            adapter.getFilter().filter(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
