/*
 * Replacement for appcompat's SupportActionModeWrapper (a platform ActionMode over appcompat's), as the merged library
 * piece app/dispatch3/MultiTypeHolder makes it (app.view.ActionModeWrapper(context, mode)).
 */
package app.view;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public final class ActionModeWrapper extends ActionMode {
    public final Context context;
    public final SupportActionMode wrappedMode;

    public ActionModeWrapper(Context context, SupportActionMode wrappedMode) {
        this.context = context;
        this.wrappedMode = wrappedMode;
    }

    @Override
    public void setTitle(CharSequence title) {
        wrappedMode.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        wrappedMode.setTitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        wrappedMode.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        wrappedMode.setSubtitle(context.getString(resId));
    }

    @Override
    public void setCustomView(View view) {
        wrappedMode.setCustomView(view);
    }

    @Override
    public void invalidate() {
        wrappedMode.invalidate();
    }

    @Override
    public void finish() {
        wrappedMode.finish();
    }

    @Override
    public Menu getMenu() {
        // This stub returns the wrapped mode's menu itself, unlike appcompat's
        // SupportActionModeWrapper, which returns that menu inside a new platform Menu wrapper
        // built with the context.
        return wrappedMode.getMenu();
    }

    @Override
    public CharSequence getTitle() {
        return wrappedMode.getTitle();
    }

    @Override
    public CharSequence getSubtitle() {
        return wrappedMode.getSubtitle();
    }

    @Override
    public View getCustomView() {
        return wrappedMode.getCustomView();
    }

    @Override
    public MenuInflater getMenuInflater() {
        return wrappedMode.getMenuInflater();
    }
}
