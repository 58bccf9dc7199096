/*
 * Replacement for firebase-components' private CycleDetector.ComponentNode, as the merged library piece
 * com/bumptech/glide/d_2 builds it (components.Node): a component and the nodes it depends on and that depend on it.
 */
package components;

import java.util.HashSet;
import java.util.Set;

public final class Node {
    public final Provider provider;
    public final Set<Node> dependencies = new HashSet<>();
    public final Set<Node> dependents = new HashSet<>();

    public Node(Provider provider) {
        this.provider = provider;
    }
}
