/*
 * Two-value enum whose EnumEntries list is built once from values() and cached.
 */
package app.subscription;

import va.b_2;

public enum SubscriptionType implements b_2 {
    USER,
    SUBSCRIPTION;

    private static final kotlin.enums.EnumEntries ENTRIES = wl.b_2.j(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }
}
