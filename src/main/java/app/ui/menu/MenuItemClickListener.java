package app.ui.menu;

import android.app.Activity;

import java.util.ArrayList;

import app.dialog.DialogHelper;
import app.playback.session.SessionDispatcher;
import app.ui.list.PositionListener;
import model.MenuItem2;

/**
 * Kind 10: an entry of the VibeUI menu dialog. The dialog closes and the dispatcher gets the entry's title, since
 * the entries present (and so their positions) depend on the loaded data.
 */
public final class MenuItemClickListener implements PositionListener {
    public final Activity activity;
    public final ArrayList items;
    public final SessionDispatcher dispatcher;
    public final int kind;

    public MenuItemClickListener(Activity activity, ArrayList items, SessionDispatcher dispatcher, int kind) {
        this.activity = activity;
        this.items = items;
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public void onPositionSelected(int position) {
        DialogHelper.dismissDialog();
        dispatcher.onActivityResult(((MenuItem2) items.get(position)).title);
    }
}
