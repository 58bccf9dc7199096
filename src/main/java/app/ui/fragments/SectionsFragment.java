package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.nemosofts.material.ProgressDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.R;

import java.util.ArrayList;

import app.stream.parser.StreamAdapter;
import app.ui.list.HomeAdapter;
import data.ApiClient;
import model.CategoryItem;
import model.MediaSection;
import model.MovieItem;
import model.SearchChannel;

/**
 * The movies and series tabs of the VibeUI home: a slider of the newest titles and one row per category, built from
 * the stored catalogue (DataLoadTask kinds 4 and 5) and shown a page of sections at a time (EpgLoadTask kinds 3
 * and 4: 10 more sections each time the list reaches its end). A section never downloaded shows the empty view
 * with its download button.
 */
public abstract class SectionsFragment extends Fragment {

    public View rootView;
    public ApiClient prefsHelper;
    /** The same preferences helper under the names the download callbacks and the tab buttons use. */
    public ApiClient prefs, sharedPref, sessionHelper;
    public StreamAdapter streamAdapter;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    public View loadingView, emptyView, loadMoreView, pb_loading;

    /** Every section built from the catalogue (the slider first), and the sections shown so far. */
    public final ArrayList filteredItems = new ArrayList();
    public final ArrayList<MediaSection> allItems = filteredItems;
    public final ArrayList<MediaSection> displayedItems = new ArrayList<>();
    /** The first page (DataLoadTask) and the last page added by EpgLoadTask. */
    public int currentPage = 1;
    public int page = 0;
    public boolean isLoading = false;
    public boolean isLoaded = false;

    /** True on the movies tab, false on the series tab. */
    final boolean movies;

    SectionsFragment(boolean movies) {
        this.movies = movies;
    }

    /** "date_movies" or "date_series": the section's download date, also the HomeAdapter's section type. */
    final String dateKey() {
        return movies ? "date_movies" : "date_series";
    }

    /** The sections of the first page. */
    abstract ArrayList firstPage();

    abstract void startLoad();

    abstract void startNextPage();

    abstract void download();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vibe_home, container, false);
        prefsHelper = new ApiClient(requireContext());
        prefs = sharedPref = sessionHelper = prefsHelper;
        streamAdapter = new StreamAdapter(requireContext(), 6);
        progressDialog = new ProgressDialog(requireContext(), true);
        recyclerView = rootView.findViewById(R.id.rv);
        loadingView = rootView.findViewById(R.id.pb);
        emptyView = rootView.findViewById(R.id.ll_empty);
        loadMoreView = rootView.findViewById(R.id.tv_load_more);
        pb_loading = rootView.findViewById(R.id.pb_loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        loadMoreView.setOnClickListener(v -> loadNextPage());
        rootView.findViewById(R.id.tv_download).setOnClickListener(v -> download());
        loadContent();
        return rootView;
    }

    /** Builds the sections again from the stored catalogue, or shows the empty view when it was never downloaded. */
    public final void loadContent() {
        if (prefsHelper.getDate(dateKey()).isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        filteredItems.clear();
        firstPage().clear();
        displayedItems.clear();
        page = 0;
        isLoading = false;
        startLoad();
    }

    /** Shows the first page. */
    public final void showContent() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setAdapter(new HomeAdapter(requireContext(), firstPage(), dateKey(), 2));
        loadMoreView.setVisibility(allItems.size() > firstPage().size() ? View.VISIBLE : View.GONE);
    }

    /** Shows the sections loaded so far (they begin with the first page). */
    public final void updateAdapter() {
        recyclerView.setAdapter(new HomeAdapter(requireContext(), displayedItems, dateKey(), 2));
        isLoading = false;
    }

    final void loadNextPage() {
        if (!isLoading && !allItems.isEmpty() && displayedItems.size() < allItems.size()) {
            startNextPage();
        }
    }

    /** While a download runs the empty view and its button are hidden. */
    static void showLoading(SectionsFragment fragment, boolean loading) {
        fragment.emptyView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /** The slider (the first 10 titles, newest first) before the category rows. */
    public void buildSections(ArrayList sections, ArrayList items) {
        MediaSection section = new MediaSection();
        section.type = "slider";
        section.title = "";
        (movies ? section.movies : section.series).addAll(items.subList(0, Math.min(10, items.size())));
        sections.add(section);
    }

    /** One row per category that has movies (MovieItem) or series (SearchChannel). */
    static void categoryRows(ArrayList categories, ArrayList sections, ArrayList items, boolean movies) {
        for (Object object : categories) {
            CategoryItem category = (CategoryItem) object;
            MediaSection section = new MediaSection();
            section.type = "data";
            section.categoryId = category.id;
            section.title = category.name;
            ArrayList rows = movies ? section.movies : section.series;
            for (Object item : items) {
                String categoryId = movies ? ((MovieItem) item).categoryId : ((SearchChannel) item).categoryId;
                if (category.id.equals(categoryId)) {
                    rows.add(item);
                }
            }
            if (!rows.isEmpty()) {
                sections.add(section);
            }
        }
    }
}
