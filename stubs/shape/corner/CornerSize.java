/*
 * Material's CornerSize (com.google.android.material.shape.CornerSize) under the name that the merged library pieces
 * shape/corner/FixedCornerSize and app/callbacks/CallbackDispatcher give it.
 */
package shape.corner;

public interface CornerSize extends com.google.android.material.shape.CornerSize {
}
