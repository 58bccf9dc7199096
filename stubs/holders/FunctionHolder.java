/*
 * Replacement for a library holder of a function, as the merged library piece app/callbacks/CallbackDispatcher reads
 * it (holders.FunctionHolder).
 */
package holders;

public final class FunctionHolder {
    public final Object function;

    public FunctionHolder(functions.ArrayFunction function) {
        this.function = function;
    }
}
