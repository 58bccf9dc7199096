/*
 * Replacement for the array constructor reference (KeyValue[]::new) that the merged library piece app/util/AppUtils
 * names attribute.KeyValueEntryArrayFactory.
 */
package attribute;

public final class KeyValueEntryArrayFactory implements xf.f_2 {
    @Override
    public Object apply(int size) {
        return new KeyValueEntry[size];
    }
}
