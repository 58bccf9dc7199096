package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantabex.R;

public final class DnsHolder extends recycler.BaseViewHolder {
    public final TextView dnsText;
    public final ImageView tickIcon;
    public final LinearLayout dnsContainer;

    /**
     * Lookups happen once here, so binding a recycled DNS row does no view search.
     */
    public DnsHolder(View view) {
        super(view);
        tickIcon = view.findViewById(R.ViewIds.iv_tick);
        dnsText = view.findViewById(R.ViewIds.tv_dns);
        dnsContainer = view.findViewById(R.ViewIds.ll_dns_list);
    }
}
