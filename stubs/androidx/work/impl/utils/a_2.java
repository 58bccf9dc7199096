/*
 * Replacement for a lambda that the app's shrinker merged as androidx.work.impl.utils.a_2(value, kind), which the
 * merged library piece app/stream/parser/StreamAdapter passes to getOrCreatePeer (kind 3): the reply proxy wrapper of
 * a boundary proxy.
 */
package androidx.work.impl.utils;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class a_2 implements Callable<Object> {
    private final Object value;

    public a_2(Object value, int kind) {
        this.value = value;
    }

    @Override
    public Object call() {
        return new app.stream.parser.e_2((JsReplyProxyBoundaryInterface) value);
    }
}
