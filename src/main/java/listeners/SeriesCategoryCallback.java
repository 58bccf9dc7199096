package listeners;

import java.util.ArrayList;

/**
 * Result of a request to the owner's panel that answers with accounts (e.g. the accounts of a device id).
 */
public interface SeriesCategoryCallback {

    void onStart();

    void onLoadResult(ArrayList list, String status);
}
