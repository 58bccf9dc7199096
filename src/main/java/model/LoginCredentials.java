package model;

/**
 * What a login hands its callback first: the panel's user_info.
 */
public class LoginCredentials {
    public String username, password, status, expDate, activeCons, maxConnections, message;
}
