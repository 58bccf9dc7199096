/*
 * Replacement for lifecycle's MutableCreationExtras, as the merged library piece app/dispatch3/MultiTypeHolder builds
 * it from the default extras (app.viewmodel.MutableCreationExtras): map the extras, which can be added to.
 */
package app.viewmodel;

import java.util.LinkedHashMap;

public final class MutableCreationExtras extends CreationExtras {
    public final LinkedHashMap<Object, Object> map;

    public MutableCreationExtras(CreationExtras initialExtras) {
        this.map = this.extras;
        this.map.putAll(initialExtras.extras);
    }
}
