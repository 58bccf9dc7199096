/*
 * Guava future bound to a u_2 call. Guava calls interruptTask only after a successful
 * cancel(true), which forwards to clientCall.a with a cancellation message. The pending-state
 * string names the call.
 */
package net.obrelia;

import com.google.common.util.concurrent.AbstractFuture;

import el.g_2;
import nf.u_2;

public final class ClientCallFuture extends AbstractFuture {
    public final u_2 clientCall;

    public ClientCallFuture(u_2 clientCall) {
        this.clientCall = clientCall;
    }

    @Override
    public void interruptTask() {
        this.clientCall.a("GrpcFuture was cancelled", null);
    }

    @Override
    public String pendingToString() {
        a3.c_2 helper = g_2.B(this);
        helper.g(this.clientCall, "clientCall");
        return helper.toString();
    }
}
