/*
 * Forwarding t_2 that exposes its delegate through r().
 */
package net.obrelia;

import nf.f_2;
import nf.t_2;
import nf.u_2;
import nf.x0_2;

public final class HeaderClientStream extends t_2 {
    public final u_2 delegate;
    public final ExtraHeaders headers;

    public HeaderClientStream(ExtraHeaders headers, u_2 delegate) {
        this.headers = headers;
        this.delegate = delegate;
    }

    @Override
    public void o(f_2 listener, x0_2 metadata) {
        // The extra headers go to metadata.d before the delegate starts, so the delegate sees the
        // metadata as it is after that step.
        metadata.d(this.headers.extraHeaders);
        this.delegate.o(listener, metadata);
    }

    @Override
    public u_2 r() {
        return this.delegate;
    }
}
