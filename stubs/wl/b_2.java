/*
 * Static helpers that the app's shrinker merged into one class (wl.b_2), used by the merged library pieces
 * app/subscription/SubscriptionType and app/stream/parser/StreamAdapter: Kotlin's enumEntries and androidx.webkit's
 * boundary-interface cast, handed on to those libraries.
 */
package wl;

import java.lang.reflect.InvocationHandler;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class b_2 {
    public static <E extends Enum<E>> EnumEntries<E> j(E[] entries) {
        return EnumEntriesKt.enumEntries(entries);
    }

    public static <T> T f(Class<T> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
