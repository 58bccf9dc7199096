package com.lantabex.utils.helper;

/**
 * Two strings, such as a category's id and name.
 */
public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
