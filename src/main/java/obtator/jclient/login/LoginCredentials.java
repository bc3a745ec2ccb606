/*
 * Immutable pair of user name and password, the base of LoginInfo; nothing here checks or changes
 * either value.
 */
package obtator.jclient.login;

/**
 * A user name and password; either may be null for a connection that logs in without a user.
 */
public class LoginCredentials {

    private final String m_userName;
    private final String m_password;

    public LoginCredentials(String userName, String password) {
        m_userName = userName;
        m_password = password;
    }

    public String getUserName() {
        return m_userName;
    }

    public String getPassword() {
        return m_password;
    }
}
