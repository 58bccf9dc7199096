/*
 * Replacement for a lock object that the merged library piece app/dispatch3/MultiTypeHolder synchronises on
 * (app.sync.LockObject(kind)).
 */
package app.sync;

public final class LockObject {
    public LockObject(int kind) {
    }
}
