package listeners;

import callbacks.DataCallback;

/**
 * Result of a request to the owner's panel that answers with a list of entries (e.g. posters); the same two calls as
 * DataCallback.
 */
public interface ListCallback extends DataCallback {
}
