/*
 * Replacement for the null marker of kotlinx.coroutines' state flows, which the merged library piece
 * app/callbacks/DispatchHolder reads (symbols.NullSymbols.NULL).
 */
package symbols;

public final class NullSymbols {
    public static final Object NULL = new Object() {
        @Override
        public String toString() {
            return "NULL";
        }
    };
}
