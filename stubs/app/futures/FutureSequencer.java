/*
 * Replacement for media3-session's SequencedFutureManager, as the merged library piece app/dispatch3/MultiTypeHolder
 * releases it (app.futures.FutureSequencer).
 */
package app.futures;

public final class FutureSequencer {
    public boolean released;

    public void release() {
        released = true;
    }
}
