/*
 * Caches the text, check icon and container of a checkbox row. A click handler can then swap the
 * icon between the checked and blank drawables without looking the views up again, as the first
 * case of ClickHandler does.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

public final class CheckboxViewHolder extends RecyclerView.ViewHolder {

    public final ImageView checkIcon;
    public final RelativeLayout container;
    public final TextView checkboxText;

    public CheckboxViewHolder(View itemView) {
        super(itemView);
        checkboxText = itemView.findViewById(R.id.tv_checkbox);
        checkIcon = itemView.findViewById(R.id.iv_checkbox);
        container = itemView.findViewById(R.id.rl_checkbox);
    }

}
