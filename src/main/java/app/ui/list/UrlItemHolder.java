/*
 * Finds and keeps the name, URL, background image and container views of a single-stream row once
 * per inflated view. ItemClickListener2 uses this holder's current position to look up the clicked
 * item in the adapter's list.
 */
package app.ui.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import com.lantabex.R;

public final class UrlItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageViewRound backgroundImage;
    public final LinearLayout container;
    public final TextView nameText;
    public final TextView urlText;

    public UrlItemHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.tv_any_name);
        urlText = view.findViewById(R.id.tv_video_url);
        backgroundImage = view.findViewById(R.id.iv_color_bg);
        container = view.findViewById(R.id.ll_single_list);
    }
}
