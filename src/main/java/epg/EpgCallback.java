package epg;

import java.util.ArrayList;

/**
 * Receives a channel's short EPG (app.catalog.DataLoadTask kind 1): onStart before the request, then the programmes
 * (model.EpgListing), empty when the panel has none or the request failed.
 */
public interface EpgCallback {
    void onStart();

    void updateEpgInfo(ArrayList<?> epgItems);
}
