/*
 * Replacement for firebase-components' private CycleDetector.Dep (an interface and whether a set of it is meant), as
 * the merged library piece com/bumptech/glide/d_2 keys its graph (components.NodeKey).
 */
package components;

public final class NodeKey {
    public final Component anInterface;
    public final boolean set;

    public NodeKey(Component anInterface, boolean set) {
        this.anInterface = anInterface;
        this.set = set;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodeKey && ((NodeKey) other).anInterface.equals(anInterface) && ((NodeKey) other).set == set;
    }

    @Override
    public int hashCode() {
        return (anInterface.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(set).hashCode();
    }
}
