/*
 * Replacement for an atomic counter of datastore's SimpleActor (remaining messages), as the merged library piece
 * app/dispatch3/MultiTypeHolder builds it (app.compat.CountHolder(kind, marker)).
 */
package app.compat;

import java.util.concurrent.atomic.AtomicInteger;

public final class CountHolder {
    public final AtomicInteger count = new AtomicInteger();

    public CountHolder(int kind, byte marker) {
    }
}
