package helper;

import com.lantabex.utils.helper.StreamItem;
import com.lantabex.utils.helper.StreamItemCallback;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Collects, once each and in order of first appearance, the category ids of the stored live streams of one type:
 * kind 2 the radio stations (stream_type radio_streams), other kinds the TV channels (live, created_live).
 */
public final class IdCollector implements StreamItemCallback {

    public final int kind;
    public final HashSet seen;
    public final ArrayList results;

    public IdCollector(int kind, HashSet seen, ArrayList results) {
        this.kind = kind;
        this.seen = seen;
        this.results = results;
    }

    @Override
    public void accept(StreamItem it) {
        String type = it.streamType;
        boolean wanted = kind == 2 ? "radio_streams".equals(type) : "live".equals(type) || "created_live".equals(type);
        if (wanted && seen.add(it.categoryId)) {
            results.add(it.categoryId);
        }
    }
}
