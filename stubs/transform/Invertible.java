/*
 * Replacement for Material's ShapeAppearanceModel.CornerSizeUnaryOperator, as the merged library piece
 * app/callbacks/CallbackDispatcher implements it (transform.Invertible): the corner size inset by a stroke.
 */
package transform;

import shape.corner.CornerSize;

public interface Invertible {
    CornerSize negate(CornerSize cornerSize);
}
