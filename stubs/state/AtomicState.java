/*
 * Replacement for an atomic reference of kotlinx.coroutines or datastore, as the merged library piece
 * app/callbacks/DispatchHolder updates it (state.AtomicState).
 */
package state;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicState {
    private final AtomicReference<Object> value;

    public AtomicState(Object initial) {
        this.value = new AtomicReference<>(initial);
    }

    public Object value() {
        Object current = value.get();
        return current == symbols.NullSymbols.NULL ? null : current;
    }

    public boolean compareAndSet(Object expected, Object next) {
        Object current = value.get();
        Object expectedValue = expected == symbols.NullSymbols.NULL ? null : expected;
        Object currentValue = current == symbols.NullSymbols.NULL ? null : current;
        return currentValue == expectedValue && value.compareAndSet(current, next);
    }
}
