/*
 * Replacement for media3-dash's base URL ordering (by priority, then service location), as the merged library piece
 * app/dispatch3/MultiTypeHolder sorts with it (app.dash.sort.OrderingComparator(kind)).
 */
package app.dash.sort;

import java.util.Comparator;

import app.dash.BaseUrl;

public final class OrderingComparator implements Comparator<BaseUrl> {
    public OrderingComparator(int kind) {
    }

    @Override
    public int compare(BaseUrl a, BaseUrl b) {
        int byPriority = Integer.compare(a.priority, b.priority);
        return byPriority != 0 ? byPriority : a.serviceLocation.compareTo(b.serviceLocation);
    }
}
