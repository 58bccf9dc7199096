/*
 * Stores four live categories as JSON under json_live_cat, then reads them back through
 * getOrderedStreams with and without a pinned list, comparing only their names.
 */
package app.stream.parser;

import static org.junit.Assert.assertEquals;

import com.lantabex.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import model.CategoryItem;

/** The category column's order: the pinned categories (FilterCategoriesActivity) first, the others as stored. */
@RunWith(RobolectricTestRunner.class)
public class StreamAdapterTest {

    @Test
    public void pinnedCategoriesComeFirstAndTheOthersKeepThePanelsOrder() {
        StreamAdapter cache = new StreamAdapter(AppRun.app(), 6);
        cache.putStringPref("json_live_cat", "[{\"category_id\":\"30\",\"category_name\":\"News\"},"
                + "{\"category_id\":\"4\",\"category_name\":\"Sports\"},{\"category_id\":\"9\",\"category_name\":\"Kids\"},"
                + "{\"category_id\":\"12\",\"category_name\":\"Music\"}]");

        // An empty pin list leaves the stored order unchanged.
        assertEquals(List.of("News", "Sports", "Kids", "Music"), names(cache.getOrderedStreams("json_live_cat", "")));
        // With the pins "12, x,9", Music and Kids come first in pin order, so the surrounding
        // spaces are tolerated and the id x, which matches no category, adds nothing; News and
        // Sports follow in stored order.
        assertEquals(List.of("Music", "Kids", "News", "Sports"), names(cache.getOrderedStreams("json_live_cat", "12, x,9")));
    }

    /**
     * Takes a raw List and casts each element to CategoryItem to read its name.
     */
    private static List<String> names(List categories) {
        List<String> names = new ArrayList<>();
        categories.forEach(category -> names.add(((CategoryItem) category).name));
        return names;
    }
}
