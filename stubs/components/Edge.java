/*
 * Replacement for firebase-components' Dependency, as the merged library piece com/bumptech/glide/d_2 reads it
 * (components.Edge): the interface depended on, its type (2 a set) and injection (0 direct).
 */
package components;

public final class Edge {
    public final Component anInterface;
    public final int type;
    public final int injection;

    public Edge(Component anInterface, int type, int injection) {
        this.anInterface = anInterface;
        this.type = type;
        this.injection = injection;
    }
}
