package app.dialog;

import android.view.View;

import app.stream.parser.StreamAdapter;

/**
 * Buttons of the sort dialog: kind 0 (cancel) closes it; kind 1 (submit) saves the order picked for the content
 * type of mode (1 live, 2 movies, 3 series, 4 episodes), closes it and has the caller load its list again.
 */
public final class FilterClickListener implements View.OnClickListener {
    private static final String[] ORDER_KEYS = {"live_order", "movie_order", "series_order", "episodes_order"};

    public final int mode;
    public final StreamAdapter adapter;
    public final FilterCallback callback;
    public final int kind;

    public FilterClickListener(int mode, StreamAdapter adapter, FilterCallback callback, int kind) {
        this.mode = mode;
        this.adapter = adapter;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog();
        if (kind == 0) {
            return;
        }
        if (mode >= 1 && mode <= ORDER_KEYS.length) {
            adapter.putBooleanPref(ORDER_KEYS[mode - 1], Boolean.TRUE.equals(DialogHelper.filterValue));
        }
        callback.onRefresh();
    }
}
