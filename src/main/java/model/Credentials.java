package model;

/**
 * What a login hands its callback second: the panel's server_info.
 */
public class Credentials {
    public String url, port, httpsPort, serverProtocol;
}
