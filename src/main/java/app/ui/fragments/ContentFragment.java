/*
 * Runs the live tab in two stages. onCreateView wires the views and calls loadContent, which
 * either shows the empty view (nothing stored under "date_tv") or starts a category load.
 * selectCategory reads categories and categoryAdapter, so both must be filled before it runs; it
 * resets the grid and paging, and loadMore then fetches pages through ItemLoadTask and appends
 * them to items. A generation counter shared by all loadMore calls discards results of superseded
 * requests. download fetches the section, stores its date and runs loadContent again.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

import java.util.ArrayList;

import app.callbacks.DispatchHolder;
import app.callbacks.PaginationScrollListener;
import app.catalog.CategoryLoadTask;
import app.catalog.ItemLoadTask;
import app.ui.list.CategoryAdapter;
import app.ui.list.MixedListAdapter;
import androidx.nemosofts.material.ClickActionListener;
import callbacks.DataCallback;
import catalog.SectionLoader;
import data.ApiClient;
import listeners.ResultCallback;
import model.CategoryItem;

/**
 * The live TV tab of the VibeUI home (tab 1): the live categories (favourites, recently watched and recently added
 * first, then the panel's categories, searchable by name) beside the channels of the picked one, a page at a time
 * while scrolling. A tap on a channel plays it. Live TV never downloaded shows the empty view with its download
 * button; a failed channel load shows the retry overlay.
 */
public final class ContentFragment extends Fragment {

    public View rootView, emptyView, overlayView, progressView;
    public ApiClient sessionHelper;
    public ProgressDialog progressDialog;

    public final ArrayList categories = new ArrayList();
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryRecycler;
    public String selectedCategoryId = "";
    /**
     * Positions 0 to 2 are favourites, recently watched and recently added, so 3 is the first
     * panel category and the default pick.
     */
    public int selectedPosition = 3;
    public boolean loaded = false;

    public final ArrayList items = new ArrayList();
    public RecyclerView recyclerView;
    public MixedListAdapter channelAdapter;
    /** 0: a panel category, paged; 1: favourites, recently watched or recently added, one list. */
    public int mode = 0;
    public int page = 1;
    public Boolean isOver = false;
    public Boolean isLoading = false;
    /**
     * Each loadMore increments this; a callback whose captured value no longer matches belongs to
     * an older request and is ignored.
     */
    private int loadGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vibe_live, container, false);
        sessionHelper = new ApiClient(requireContext());
        progressDialog = new ProgressDialog(requireContext(), true);
        emptyView = rootView.findViewById(R.id.ll_empty);
        overlayView = rootView.findViewById(R.id.vw_overlay);
        progressView = rootView.findViewById(R.id.pb);
        categoryRecycler = rootView.findViewById(R.id.rv_cat);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView = rootView.findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new PaginationScrollListener(this, layoutManager, 2));
        overlayView.setOnClickListener(new ClickActionListener(this, 26));
        rootView.findViewById(R.id.tv_download).setOnClickListener(v -> download());
        loadContent();
        return rootView;
    }

    /** Loads the categories (DispatchHolder kind 18 lists them and opens the first panel category). */
    public void loadContent() {
        // An empty "date_tv" means live TV was never downloaded, so no category load is started.
        if (sessionHelper.getString("date_tv").isEmpty()) {
            showEmpty();
            return;
        }
        emptyView.setVisibility(View.GONE);
        new CategoryLoadTask(requireContext(), 1, new DispatchHolder(this, 18)).execute();
    }

    /** The retry after a failed load. */
    public void refresh() {
        loadContent();
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    /** Shows the channels of the selected category. */
    public void showContent() {
        emptyView.setVisibility(View.GONE);
        selectCategory(selectedPosition);
    }

    /**
     * Requires categories and categoryAdapter to be filled and position to index categories. It
     * clears the grid and the paging state, so the next result builds a fresh adapter for the new
     * category.
     */
    public void selectCategory(int position) {
        selectedPosition = position;
        categoryAdapter.setSelectedPosition(position);
        selectedCategoryId = ((CategoryItem) categories.get(position)).id;
        mode = position < 3 ? 1 : 0;
        items.clear();
        channelAdapter = null;
        recyclerView.setAdapter(null);
        page = 1;
        isOver = false;
        // isLoading stays true until the result arrives and the end of onLoadResult clears it.
        isLoading = true;
        loadMore();
    }

    /** The next page of channels (favourites, recent and recently added come as one list). */
    public void loadMore() {
        // Maps the pick to ItemLoadTask's section: positions 0, 1 and 2 give 1, 2 and 3, and any
        // panel category gives 0. For example, recently watched at position 1 becomes section 2.
        int section = selectedPosition < 3 ? selectedPosition + 1 : 0;
        final int generation = ++loadGeneration;
        new ItemLoadTask(requireContext(), page, selectedCategoryId, section, new DataCallback() {
            @Override
            public void onStart() {
                // The spinner shows only while the grid is empty, that is, for a first page; later
                // pages load without it.
                progressView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                overlayView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadResult(ArrayList list, String status) {
                // Skips the result once the fragment is detached, or once a later loadMore or a
                // category switch has started a newer request.
                if (getActivity() == null || generation != loadGeneration) {
                    return;
                }
                progressView.setVisibility(View.GONE);
                if (status.equals("1") && !list.isEmpty()) {
                    // start is the old size: with 20 channels shown and 20 more arriving, rows 20
                    // to 39 are announced as inserted.
                    int start = items.size();
                    items.addAll(list);
                    page++;
                    if (channelAdapter == null) {
                        channelAdapter = new MixedListAdapter(requireContext(), items, new CategoryItemHandler(ContentFragment.this, 2));
                        recyclerView.setAdapter(channelAdapter);
                    } else {
                        channelAdapter.notifyItemRangeInserted(start, list.size());
                    }
                    // The one-list modes end after their first page; a panel category keeps paging
                    // until a page comes back empty or failed.
                    isOver = mode != 0;
                } else {
                    // A failed or empty page stops paging. The retry overlay appears only when
                    // nothing is on screen, so a failure after the first page leaves the shown
                    // channels in place.
                    isOver = true;
                    if (items.isEmpty()) {
                        overlayView.setVisibility(View.VISIBLE);
                    }
                }
                isLoading = false;
            }
        }).execute();
    }

    /** Downloads live TV, then lists it. */
    void download() {
        new SectionLoader(requireContext(), new ResultCallback() {
            @Override
            public void onStart() {
                progressDialog.show();
            }

            @Override
            public void onEnd(String status, String message) {
                // The download can finish after the fragment has gone; its views are then left
                // alone.
                if (getActivity() == null) {
                    return;
                }
                progressDialog.dismiss();
                if (status.equals("1")) {
                    // The date has to be saved first, since loadContent checks it and would
                    // otherwise show the empty view again.
                    sessionHelper.saveDate("date_tv");
                    loadContent();
                    Toast.makeText(requireContext(), getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                } else {
                    // Status "3" shows the server's own message; any other failure shows the
                    // generic not-connected text.
                    Toasty.makeText(requireContext(), status.equals("3") ? message : getString(R.string.err_server_not_connected), 0);
                }
            }
        }, 0).execute();
    }
}
