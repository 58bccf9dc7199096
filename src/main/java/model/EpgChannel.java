package model;

import java.util.ArrayList;

/**
 * The guide row of one channel: its programmes once fetched.
 */
public class EpgChannel {
    public final ArrayList<EpgListing> listings = new ArrayList<>();
    public boolean loading;
}
