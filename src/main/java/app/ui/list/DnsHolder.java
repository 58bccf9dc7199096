/*
 * Finds the label, tick icon and container views of a DNS list row once for each inflated view, so
 * binding code can use them without repeated findViewById calls.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantabex.R;

public final class DnsHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView dnsText;
    public final ImageView tickIcon;
    public final LinearLayout dnsContainer;

    public DnsHolder(View view) {
        super(view);
        tickIcon = view.findViewById(R.id.iv_tick);
        dnsText = view.findViewById(R.id.tv_dns);
        dnsContainer = view.findViewById(R.id.ll_dns_list);
    }
}
