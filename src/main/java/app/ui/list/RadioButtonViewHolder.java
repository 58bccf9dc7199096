/*
 * Holds the single RadioButton of a selectable row, found once by id when the holder is created
 * and exposed as title.
 */
package app.ui.list;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

public final class RadioButtonViewHolder extends RecyclerView.ViewHolder {

    public final RadioButton title;

    public RadioButtonViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.rd_item);
    }

}
