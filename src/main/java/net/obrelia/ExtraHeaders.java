/*
 * Wraps an x0_2 header set, passing it to qi.a_2.o under the name extraHeaders before storing it.
 */
package net.obrelia;

import nf.x0_2;

public final class ExtraHeaders {
    public final x0_2 extraHeaders;

    public ExtraHeaders(x0_2 extraHeaders) {
        qi.a_2.o(extraHeaders, "extraHeaders");
        this.extraHeaders = extraHeaders;
    }
}
