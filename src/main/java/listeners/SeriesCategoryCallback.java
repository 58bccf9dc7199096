package listeners;

import callbacks.DataCallback;

/**
 * Result of a request to the owner's panel that answers with accounts (e.g. the accounts of a device id); the same
 * two calls as DataCallback.
 */
public interface SeriesCategoryCallback extends DataCallback {
}
