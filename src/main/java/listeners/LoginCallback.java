package listeners;

import model.Credentials;
import model.LoginCredentials;

/**
 * Result of a sign-in to the IPTV panel: status "1" on success, the account and its server, and the stream
 * formats the server allows (e.g. "m3u8,ts").
 */
public interface LoginCallback {

    void onStart();

    void onLoginEnd(String status, LoginCredentials account, Credentials server, String allowedFormats);
}
