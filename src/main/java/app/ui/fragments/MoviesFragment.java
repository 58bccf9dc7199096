package app.ui.fragments;

import java.util.ArrayList;

import app.callbacks.DataLoadTask;
import app.callbacks.DispatchHolder;
import app.callbacks.EpgLoadTask;
import catalog.SectionLoader;
import model.CategoryItem;
import model.MediaSection;
import model.MovieItem;

/**
 * The movies tab of the VibeUI home (tab 0).
 */
public final class MoviesFragment extends SectionsFragment {

    public final ArrayList movieItems = new ArrayList();

    @Override
    String dateKey() {
        return "date_movies";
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

    /** The slider of the newest movies. */
    public void buildSections(ArrayList sections, ArrayList movies) {
        sections.add(slider(movies, true));
    }

    /** One row per category that has movies. */
    public static void buildCategorySections(ArrayList categories, ArrayList sections, ArrayList movies) {
        for (Object object : categories) {
            CategoryItem category = (CategoryItem) object;
            MediaSection section = row(category.id, category.name);
            for (Object movie : movies) {
                if (category.id.equals(((MovieItem) movie).categoryId)) {
                    section.movies.add(movie);
                }
            }
            if (!section.movies.isEmpty()) {
                sections.add(section);
            }
        }
    }
}
