/*
 * Holds the login credentials a farm logon authenticates with; the reference is fixed at
 * construction.
 */
package obtator.teltelio;

import obtator.jclient.login.LoginCredentials;

/**
 * What a farm logon authenticates with: the credentials of the user.
 */
public class AuthConfig {

    private final LoginCredentials m_credentials;

    public AuthConfig(LoginCredentials credentials) {
        m_credentials = credentials;
    }

    public LoginCredentials getCredentials() {
        return m_credentials;
    }
}
