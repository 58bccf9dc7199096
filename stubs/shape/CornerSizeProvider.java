/*
 * Replacement for Material's corner size whose value the merged library piece app/callbacks/CallbackDispatcher negates
 * (shape.CornerSizeProvider): a fixed value.
 */
package shape;

public interface CornerSizeProvider {
    float getValue();
}
