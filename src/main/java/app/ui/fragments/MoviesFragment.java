package app.ui.fragments;

import java.util.ArrayList;

import app.callbacks.DataLoadTask;
import app.callbacks.DispatchHolder;
import app.callbacks.EpgLoadTask;
import catalog.SectionLoader;

/**
 * The movies tab of the VibeUI home (tab 0).
 */
public final class MoviesFragment extends SectionsFragment {

    public final ArrayList movieItems = new ArrayList();

    public MoviesFragment() {
        super(true);
    }

    @Override
    ArrayList firstPage() {
        return movieItems;
    }

    @Override
    void startLoad() {
        new DataLoadTask(this).execute();
    }

    @Override
    void startNextPage() {
        new EpgLoadTask(this).execute();
    }

    /** Downloads the movies; DispatchHolder kind 19 shows the progress and builds the tab again when they are stored. */
    @Override
    void download() {
        new SectionLoader(requireContext(), new DispatchHolder(this, 19), 1).execute();
    }

    public static void setLoading(MoviesFragment fragment, boolean loading) {
        showLoading(fragment, loading);
    }

    public static void buildCategorySections(ArrayList categories, ArrayList sections, ArrayList movies) {
        categoryRows(categories, sections, movies, true);
    }
}
