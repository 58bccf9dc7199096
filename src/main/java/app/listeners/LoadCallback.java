package app.listeners;

import callbacks.DataCallback;

/**
 * Listener of a list load from the stored catalogue; the same two calls as DataCallback.
 */
public interface LoadCallback extends DataCallback {
}
