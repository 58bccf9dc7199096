package model;

/**
 * A stored OpenVPN profile: its name, config, credentials and where it came from.
 */
public class VpnProfile {
    public String name;
    public String config;
    public String username;
    public String password;
    public String source;
}
