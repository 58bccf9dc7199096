package app.ui.list;

import android.view.View;

import app.dialog.DialogHelper;
import app.dialog.RadioSelectCallback;

/**
 * Kind 1: a tap on a gallery image (MultiTypeAdapter, its WallpaperViewHolder) hands its position to the adapter's
 * PositionListener. Kind 2: Submit of DialogHelper.showRadioDialog closes the dialog and hands the value of the
 * checked option (MixedListAdapter in radio mode keeps it in columnWidth) to the RadioSelectCallback.
 */
public final class RadioSubmitListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public RadioSubmitListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) first;
                int position = ((WallpaperViewHolder) second).getBindingAdapterPosition();
                if (position != -1) {
                    ((PositionListener) adapter.data).onPositionSelected(position);
                }
                return;
            }
            default:
                DialogHelper.dismissDialog();
                ((RadioSelectCallback) first).onSelected(((MixedListAdapter) second).columnWidth);
        }
    }
}
