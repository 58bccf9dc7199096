/*
 * Replacement for the datatransport encoding chosen by the merged library piece transport/backend/BackendProvider
 * (transform.Transformer(kind)): its kind number.
 */
package transform;

public final class Transformer {
    public final int kind;

    public Transformer(int kind) {
        this.kind = kind;
    }
}
