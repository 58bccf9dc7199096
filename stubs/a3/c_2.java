/*
 * Guava's MoreObjects.ToStringHelper as the merged library piece net/obrelia/ClientCallFuture uses it under the name
 * a3.c_2, whose g(value, name) adds a named value.
 */
package a3;

import com.google.common.base.MoreObjects;

public final class c_2 {
    private final MoreObjects.ToStringHelper helper;

    public c_2(MoreObjects.ToStringHelper helper) {
        this.helper = helper;
    }

    public c_2 g(Object value, String name) {
        helper.add(name, value);
        return this;
    }

    @Override
    public String toString() {
        return helper.toString();
    }
}
