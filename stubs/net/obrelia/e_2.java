/*
 * Replacement for the flag of gRPC's ClientCalls that the merged library piece net/obrelia/SerialExecutor reads as
 * e_2.b: whether a task given to a shut-down executor is refused (the GRPC_CLIENT_CALL_REJECT_RUNNABLE setting, on
 * unless it is "false").
 */
package net.obrelia;

public final class e_2 {
    public static final boolean b = !"false".equalsIgnoreCase(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
}
