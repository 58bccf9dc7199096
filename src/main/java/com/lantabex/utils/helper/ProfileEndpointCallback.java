package com.lantabex.utils.helper;

/**
 * Receives each ProfileEndpoint that StreamAdapter reads.
 */
public interface ProfileEndpointCallback {
    void accept(ProfileEndpoint it);
}
