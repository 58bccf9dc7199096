package com.lantabex.utils.helper;

/**
 * Receives each ProfileCredentials that StreamAdapter reads.
 */
public interface ProfileCredentialsCallback {
    void accept(ProfileCredentials it);
}
