package com.lantabex.utils.helper;

/**
 * Receives each StringPair that StreamAdapter reads.
 */
public interface StringPairCallback {
    void accept(StringPair it);
}
