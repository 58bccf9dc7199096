/*
 * Replacement for gRPC's ForwardingClientCall, as the merged library piece net/obrelia/HeaderClientStream names it
 * nf.t_2: every call goes to the delegate r().
 */
package nf;

public abstract class t_2 extends u_2 {
    public abstract u_2 r();

    @Override
    public void o(f_2 listener, x0_2 headers) {
        r().o(listener, headers);
    }

    @Override
    public void a(String message, Throwable cause) {
        r().a(message, cause);
    }
}
