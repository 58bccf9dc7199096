/*
 * Replacement for OpenTelemetry's semantic attribute keys that the merged library piece
 * app/stream/parser/StreamAdapter sets (th.k.d server.address, th.k.e server.port).
 */
package th;

public final class k {
    public static final cg.g_2 d = new cg.g_2("server.address");
    public static final cg.g_2 e = new cg.g_2("server.port");
}
