/*
 * Replacement for recyclerview's ViewTypeStorage.ViewTypeLookup, as the merged library piece
 * app/dispatch3/MultiTypeHolder implements it (app.recycler.ViewTypeLookup).
 */
package app.recycler;

public interface ViewTypeLookup {
    int localToGlobal(int localType);

    int globalToLocal(int globalType);
}
