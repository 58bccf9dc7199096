/*
 * java.util.function.Function under the name that the merged library piece app/net/AndroidCompat gives it.
 */
package mapping;

public interface Mapper extends java.util.function.Function {
}
