/*
 * Backs an EPG screen with a two-level list of horizontal rows. In mode 0, set by the constructor
 * that takes HomeSection items, each section's type string picks the row: a logo strip, a listings
 * strip or a progress row. Binding a listings strip builds a second EpgAdapter in mode 1 over that
 * section's EpgListing items, which shows one title and time range per listing. The mode field is
 * fixed at construction and every override switches on it, so the items list must hold the type
 * that mode expects.
 */
package app.ui.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;
import com.lantabex.activity.EPGTwoActivity;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import prefs.PrefsHelper;
import model.EpgListing;
import model.HomeSection;

import java.util.ArrayList;
import java.util.List;

public final class EpgAdapter extends RecyclerView.Adapter {

    /**
     * Passed to FormatUtils.getTimestamp for every start and end time, and handed unchanged to the
     * nested listing adapters.
     */
    public final Boolean timeFormat;
    /**
     * Untyped list holding HomeSection objects in mode 0 and EpgListing objects in mode 1; the
     * casts in each method depend on this.
     */
    public final List items;
    public final int mode;

    /**
     * Section mode; the list reference is stored directly, not copied.
     */
    public EpgAdapter(EPGTwoActivity activity, Boolean timeFormat, ArrayList<HomeSection> items) {
        this.mode = 0;
        this.items = items;
        this.timeFormat = timeFormat;
    }

    /**
     * Listing mode, which onBindViewHolder uses for the nested adapters it creates.
     */
    public EpgAdapter(Boolean timeFormat, List<EpgListing> items) {
        this.mode = 1;
        this.items = items;
        this.timeFormat = timeFormat;
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                // A section with a null or unknown type stays at 0, which onCreateViewHolder
                // renders as a progress row; type "logo" gives 1 and "listings" gives 2.
                int viewType = 0;
                if (((HomeSection) items.get(position)).type != null) {
                    switch (((HomeSection) items.get(position)).type) {
                        case "logo":
                            viewType = 1;
                            break;
                        case "listings":
                            viewType = 2;
                            break;
                    }
                }
                return viewType;
            default:
                // Listing mode has a single row kind, so the default view type is enough.
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        switch (this.mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                RecyclerView.ViewHolder baseViewHolder;
                if (viewType == 1) {
                    // Both strip kinds inflate the same categories layout and differ only in
                    // holder class, which onBindViewHolder checks to decide which adapter to
                    // attach.
                    View view = PrefsHelper.inflate(parent, R.layout.layout_home_ui_categories, parent, false);
                    baseViewHolder = new LogoHolder(view);
                    RecyclerView recyclerView = view.findViewById(R.id.rv_home_cat);
                    ((LogoHolder) baseViewHolder).recyclerView = recyclerView;

                    // Each strip scrolls horizontally inside the vertical outer list.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                } else if (viewType == 2) {
                    View view = PrefsHelper.inflate(parent, R.layout.layout_home_ui_categories, parent, false);
                    baseViewHolder = new ListingsHolder(view);
                    RecyclerView recyclerView = view.findViewById(R.id.rv_home_cat);
                    ((ListingsHolder) baseViewHolder).recyclerView = recyclerView;

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                } else {
                    // Any other view type, including 0, gets a progress row.
                    View view = PrefsHelper.inflate(parent, R.layout.layout_progressbar, parent, false);
                    baseViewHolder = new ProgressHolder(view);
                    ProgressBar progressBar = view.findViewById(R.id.progressBar);
                }
                return baseViewHolder;
            default:
                // Listing rows look up their title and time views once here, so binding only sets
                // text.
                View view = PrefsHelper.inflate(parent, R.layout.row_epg_listings, parent, false);
                EpgHolder epgHolder = new EpgHolder(view);
                epgHolder.titleView = view.findViewById(R.id.iv_epg_test);
                epgHolder.timeView = view.findViewById(R.id.iv_epg_start_time);
                return epgHolder;
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 0:
                // In section mode the position itself serves as the item ID.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                if (holder instanceof LogoHolder) {
                    // The logo strip shows all of the section's adapters joined end to end by
                    // ConcatAdapter; each rebind replaces it with a new ConcatAdapter.
                    ConcatAdapter adapter = new ConcatAdapter(((HomeSection) items.get(holder.getBindingAdapterPosition())).adapters);
                    ((LogoHolder) holder).recyclerView.setAdapter(adapter);
                } else if (holder instanceof ListingsHolder) {
                    // Listings strips get a fresh mode-1 adapter over the section's listings that
                    // shares this adapter's time format.
                    EpgAdapter epgAdapter = new EpgAdapter(timeFormat, ((HomeSection) items.get(holder.getBindingAdapterPosition())).items);
                    ((ListingsHolder) holder).recyclerView.setAdapter(epgAdapter);
                }
                break;
            default:
                EpgHolder epgHolder = (EpgHolder) holder;

                EpgListing item = (EpgListing) items.get(position);

                // The title goes through decodeBase64 before it is shown.
                epgHolder.titleView.setText(EncrypterUtils.decodeBase64(item.title));
                // The shown range is the two formatted timestamps joined by " - ".
                String timeMessage = FormatUtils.getTimestamp(item.start, timeFormat) + " - " + FormatUtils.getTimestamp(item.end, timeFormat);
                epgHolder.timeView.setText(timeMessage);
        }
    }
}
