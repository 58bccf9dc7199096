/*
 * Replacement for the factory of Android's object pools (FactoryPools.Factory), as the merged library piece
 * app/callbacks/DispatchHolder implements it (pools.ObjectFactory).
 */
package pools;

public interface ObjectFactory {
    Object create();
}
