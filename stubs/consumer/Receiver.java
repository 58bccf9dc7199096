/*
 * Replacement for a library consumer of results that the merged library piece app/media/core/MultiRoleWrapper hands
 * results and errors to (consumer.Receiver).
 */
package consumer;

public interface Receiver {
    void accept(Object value);
}
