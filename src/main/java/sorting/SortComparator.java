package sorting;

import java.util.Comparator;

import model.LiveChannel;
import model.MovieItem;
import model.SearchChannel;

/**
 * Orders catalogue rows. Kinds 17 (live channels), 18 and 24 (movies), 20 and 25 (series) order by stream id, the
 * panel's order of addition, so that a reversed list starts with the most recently added. Kinds 19 (movies) and
 * 21 (series) order by rating, best first, then by newest id: the order of the recommendations.
 */
public final class SortComparator implements Comparator {

    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    public SortComparator(Object task, int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 17:
                return compareIds(((LiveChannel) first).streamId, ((LiveChannel) second).streamId);
            case 19: {
                MovieItem a = (MovieItem) first;
                MovieItem b = (MovieItem) second;
                int byRating = Double.compare(rating(b.rating), rating(a.rating));
                return byRating != 0 ? byRating : compareIds(b.streamId, a.streamId);
            }
            case 21: {
                SearchChannel a = (SearchChannel) first;
                SearchChannel b = (SearchChannel) second;
                int byRating = Double.compare(rating(b.rating), rating(a.rating));
                return byRating != 0 ? byRating : compareIds(b.id, a.id);
            }
            case 20:
            case 25:
                return compareIds(((SearchChannel) first).id, ((SearchChannel) second).id);
            default:
                return compareIds(((MovieItem) first).streamId, ((MovieItem) second).streamId);
        }
    }

    /** Numeric ids compare as numbers ("9" before "10"); others as text. */
    private static int compareIds(String a, String b) {
        try {
            return Long.compare(Long.parseLong(a), Long.parseLong(b));
        } catch (NumberFormatException | NullPointerException e) {
            return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    private static double rating(String rating) {
        try {
            return Double.parseDouble(rating);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
