package app.dialog;

import android.view.View;

/**
 * The clicks of DialogHelper's dialogs that stay inside the app: the sort dialog's two radio buttons (kind 14
 * picks rd_1, 16 picks rd_2) set the order it will save; every other kind is a close, cancel or No control and
 * closes the shown dialog.
 */
public final class CodeClickListener implements View.OnClickListener {
    public final int kind;

    public CodeClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 14:
                DialogHelper.filterValue = true;
                return;
            case 16:
                DialogHelper.filterValue = false;
                return;
            default:
                DialogHelper.dismissDialog();
        }
    }
}
