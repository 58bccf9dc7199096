/*
 * Stand-in for the OpenVPN tunnel, a device VPN service (the VpnService of an OpenVPN client) that can't run here.
 * It starts nothing: it keeps the last request, so that a run can see which profile was asked for, and reports that
 * no tunnel is up.
 */
package openvpn;

import android.content.Context;

public final class OpenVpnTunnel {
    public static String lastConfig;
    public static String lastUsername;

    private OpenVpnTunnel() {
    }

    /** Asks for a tunnel with the given .ovpn config and credentials; returns whether one is up (never, here). */
    public static boolean start(Context context, String config, String username, String password) {
        lastConfig = config;
        lastUsername = username;
        return false;
    }
}
