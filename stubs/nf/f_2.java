/*
 * Replacement for gRPC's ClientCall.Listener, as the merged library piece net/obrelia/HeaderClientStream names it
 * nf.f_2: told of the response headers, messages and the close of a call.
 */
package nf;

public abstract class f_2 {
    public void onHeaders(x0_2 headers) {
    }

    public void onMessage(Object message) {
    }

    public void onClose(Object status, x0_2 trailers) {
    }
}
