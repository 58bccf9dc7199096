/*
 * java.util.function.Consumer under the name that the merged library piece app/net/AndroidCompat gives it.
 */
package consumers;

public interface ItemConsumer extends java.util.function.Consumer {
}
