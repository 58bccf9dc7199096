package app.ui.fragments;

import java.util.ArrayList;

import app.callbacks.DataLoadTask;
import app.callbacks.CallbackDispatcher;
import app.callbacks.EpgLoadTask;
import catalog.SectionLoader;
import model.CategoryItem;
import model.MediaSection;
import model.SearchChannel;

/**
 * The series tab of the VibeUI home (tab 2).
 */
public final class SeriesFragment extends SectionsFragment {

    public final ArrayList seriesItems = new ArrayList();

    @Override
    String dateKey() {
        return "date_series";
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

    /** The slider of the newest series. */
    public void buildSections(ArrayList sections, ArrayList series) {
        sections.add(slider(series, false));
    }

    /** One row per category that has series. */
    public static void buildCategorySections(ArrayList categories, ArrayList sections, ArrayList series) {
        for (Object object : categories) {
            CategoryItem category = (CategoryItem) object;
            MediaSection section = row(category.id, category.name);
            for (Object item : series) {
                if (category.id.equals(((SearchChannel) item).categoryId)) {
                    section.series.add(item);
                }
            }
            if (!section.series.isEmpty()) {
                sections.add(section);
            }
        }
    }
}
