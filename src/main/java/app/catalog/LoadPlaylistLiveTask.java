package app.catalog;

import android.app.Activity;

import java.util.ArrayList;

import app.stream.parser.StreamAdapter;
import model.LiveChannel;
import p4.PageLoadCallback;

/**
 * One page of a group of the M3U playlist's channels for the live player's list; an empty group is the whole playlist.
 */
public final class LoadPlaylistLiveTask extends LoadLiveTask {

    public LoadPlaylistLiveTask(Activity activity, int page, String categoryId, PageLoadCallback callback) {
        super(activity, page, categoryId, 0, callback);
    }

    @Override
    public ArrayList readChannels(StreamAdapter source) {
        ArrayList channels = source.getAllChannels();
        if (categoryId.isEmpty()) {
            return channels;
        }
        ArrayList inGroup = new ArrayList();
        for (Object channel : channels) {
            if (categoryId.equals(((LiveChannel) channel).categoryId)) {
                inGroup.add(channel);
            }
        }
        return inGroup;
    }
}
