/*
 * androidx.webkit's BoundaryInterfaceReflectionUtil.castToSuppLibClass under the name that the merged library piece
 * app/wrapper/MultiTypeWrapper gives it.
 */
package boundary;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class BoundaryCast {
    public static <T> T cast(Class<T> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
