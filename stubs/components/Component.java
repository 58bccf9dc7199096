/*
 * Replacement for firebase-components' Qualified (an interface that components provide and depend on), as the merged
 * library piece com/bumptech/glide/d_2 (firebase-components' CycleDetector) names it components.Component.
 */
package components;

public final class Component {
    public final Class<?> type;

    public Component(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Component && type.equals(((Component) other).type);
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return type.getName();
    }
}
