package app.ui;

import android.app.Dialog;

/**
 * Something that shows a dialog of its own: its close and cancel buttons dismiss it through DismissClickListener.
 */
public abstract class DialogHolder {
    public Dialog dialog;
}
