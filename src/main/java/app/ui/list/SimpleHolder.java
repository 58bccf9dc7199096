/*
 * Holds the container, icon and label views of a simple row. All three stay null until assigned
 * outside the constructor.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class SimpleHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public RelativeLayout container;
    public ImageView icon;
    public TextView label;

    public SimpleHolder(View view) {
        super(view);
    }
}
