package com.lantabex.utils.helper;

/**
 * Receives each ProfileTuple that StreamAdapter reads.
 */
public interface ProfileTupleCallback {
    void accept(ProfileTuple it);
}
