/*
 * Replacement for a library holder of a context, as the merged library piece app/callbacks/CallbackDispatcher passes
 * it on (helpers.ContextHolder).
 */
package helpers;

public final class ContextHolder {
    public final android.content.Context context;

    public ContextHolder(android.content.Context context) {
        this.context = context;
    }
}
