/*
 * Replacement for a lambda of Room's invalidation tracker that the app's shrinker merged as androidx.room.k(owner,
 * kind), which the merged library piece app/tasks/TaskRunnable posts: runs the owner's refresh when the owner is a
 * Runnable.
 */
package androidx.room;

public final class k implements Runnable {
    private final Object owner;
    private final int kind;

    public k(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
    }
}
