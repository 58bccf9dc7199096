/*
 * Replacement for a library pair holder that the merged library piece app/callbacks/CallbackDispatcher reads
 * (providers.ProviderHolder: first and second).
 */
package providers;

public final class ProviderHolder {
    public final Object first;
    public final Object second;

    public ProviderHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
