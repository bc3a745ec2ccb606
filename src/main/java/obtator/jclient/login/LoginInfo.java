/*
 * Credentials plus two flags about the server's answer. Both stay false until setResult, which
 * always sets ready and sets verified to its argument.
 */
package obtator.jclient.login;

/**
 * The credentials of the main login with how the attempt went: it is ready once the server
 * answered, and verified when the answer was a pass.
 */
public class LoginInfo extends LoginCredentials {

    private boolean m_ready;
    private boolean m_verified;

    public LoginInfo(String userName, String password) {
        super(userName, password);
    }

    /** The name shown on the welcome screen. */
    public String getDisplayName() {
        return getUserName();
    }

    /**
     * False before setResult, so a false ready means no answer yet, not a failed one.
     */
    public synchronized boolean isReady() {
        return m_ready;
    }

    public synchronized boolean isVerified() {
        return m_verified;
    }

    /** The server's answer: passed or not. */
    public synchronized void setResult(boolean verified) {
        m_ready = true;
        m_verified = verified;
    }
}
