/*
 * Replacement for the supplier that the merged library piece app/callbacks/CallbackDispatcher implements as
 * mapping.ValueMapper: createHandler makes the value.
 */
package mapping;

public interface ValueMapper {
    Object createHandler();
}
