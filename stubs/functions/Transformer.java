/*
 * Kotlin's Function1 under the name that the merged library piece app/util/AppUtils gives it.
 */
package functions;

public interface Transformer extends kotlin.jvm.functions.Function1<Object, Object> {
}
