/*
 * Replacement for firebase-components' DependencyException, as the merged library piece com/bumptech/glide/d_2 throws
 * it (components.DependencyException(message, kind)).
 */
package components;

public final class DependencyException extends RuntimeException {
    public DependencyException(String message, int kind) {
        super(message);
    }
}
