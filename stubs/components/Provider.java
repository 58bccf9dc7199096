/*
 * Replacement for firebase-components' Component, as the merged library piece com/bumptech/glide/d_2 reads it
 * (components.Provider): the interfaces it provides, its dependencies and type (0 a value).
 */
package components;

import java.util.Set;

public final class Provider {
    public final Object providedInterfaces;
    public final Object dependencies;
    public final int type;

    public Provider(Set<Component> providedInterfaces, Set<Edge> dependencies, int type) {
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.type = type;
    }

    @Override
    public String toString() {
        return "Component<" + providedInterfaces + ">";
    }
}
