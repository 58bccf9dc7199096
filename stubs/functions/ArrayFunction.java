/*
 * Replacement for a library function of an argument array, which the merged library piece
 * app/callbacks/CallbackDispatcher applies (functions.ArrayFunction).
 */
package functions;

public interface ArrayFunction {
    Object apply(Object[] arguments);
}
