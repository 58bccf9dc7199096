/*
 * Replacement for a table that the merged library piece app/dispatch3/MultiTypeHolder sizes flag arrays by
 * (app.layout.FlagTable): its size.
 */
package app.layout;

public final class FlagTable {
    public final int size;

    public FlagTable(int size) {
        this.size = size;
    }
}
