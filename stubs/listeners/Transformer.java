/*
 * java.util.function.Function under the name that the merged library piece app/callbacks/CallbackDispatcher gives it.
 */
package listeners;

public interface Transformer extends java.util.function.Function {
}
