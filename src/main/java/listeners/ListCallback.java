package listeners;

import java.util.ArrayList;

/**
 * Result of a request to the owner's panel that answers with a list of entries (e.g. posters).
 */
public interface ListCallback {

    void onStart();

    void onLoadResult(ArrayList list, String status);
}
