package com.lantabex.utils.helper;

/**
 * Receives each StreamItem that StreamAdapter reads.
 */
public interface StreamItemCallback {
    void accept(StreamItem it);
}
