package model;

import java.util.ArrayList;

/**
 * A row of the guide screen: a "logo" row shows its adapters, a "listings" row its programmes.
 */
public class HomeSection {
    public String type;
    public ArrayList adapters = new ArrayList();
    public ArrayList<EpgListing> items = new ArrayList<>();
}
