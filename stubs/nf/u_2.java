/*
 * Replacement for gRPC's ClientCall (io.grpc, which the build does not carry), as the merged library pieces
 * net/obrelia name it nf.u_2 with shrunk member names: o starts the call with its listener and headers, a cancels it.
 */
package nf;

public abstract class u_2 {
    public abstract void o(f_2 listener, x0_2 headers);

    public abstract void a(String message, Throwable cause);
}
