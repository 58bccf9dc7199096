package app.ui.fragments;

import java.util.ArrayList;

import app.callbacks.CallbackDispatcher;
import app.callbacks.DataLoadTask;
import app.callbacks.EpgLoadTask;
import catalog.SectionLoader;

/**
 * The series tab of the VibeUI home (tab 2).
 */
public final class SeriesFragment extends SectionsFragment {

    public final ArrayList seriesItems = new ArrayList();

    public SeriesFragment() {
        super(false);
    }

    @Override
    ArrayList firstPage() {
        return seriesItems;
    }

    @Override
    void startLoad() {
        new DataLoadTask(this).execute();
    }

    @Override
    void startNextPage() {
        new EpgLoadTask(this).execute();
    }

    /** Downloads the series; CallbackDispatcher kind 21 shows the progress and builds the tab again when they are stored. */
    @Override
    void download() {
        new SectionLoader(requireContext(), new CallbackDispatcher(this, 21), 2).execute();
    }

    public static void setLoadingState(SeriesFragment fragment, boolean loading) {
        showLoading(fragment, loading);
    }

    public static void buildCategorySections(ArrayList categories, ArrayList sections, ArrayList series) {
        categoryRows(categories, sections, series, false);
    }
}
