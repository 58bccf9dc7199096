package callbacks;

import java.util.ArrayList;

/**
 * Result of loading a page of categories or streams from the stored catalogue: the items and "1" or "0".
 */
public interface DataCallback {

    void onStart();

    void onLoadResult(ArrayList list, String status);
}
