/*
 * Drives one farm logon attempt: the setters fill in the query fields, and sendQuery() clears the
 * outcome, arms the deadline and hands an AUTH_QUERY message to the Settings2 sender. Whoever
 * handles the answer records it through setFinished and setPassed, and isComplete and isRetryable
 * read both flags together under the instance lock.
 */
package obtator.teltelio;

import java.math.BigInteger;

import obtator.jclient.login.LoginSession;

/**
 * The state of a farm logon: the auth query it sends (type, version, flags, step and the session
 * token, if any) and how the server answered.
 */
public class SessionState implements AuthState {

    /** The message id of an auth query; its text is type,version,flags,step[,token in hex]. */
    public static final int AUTH_QUERY = 4;

    private final LoginSession m_loginSession;
    private BigInteger m_token;
    private int m_typeCode;
    private int m_version;
    private int m_flags;
    private int m_subtype;
    private boolean m_finished;
    private boolean m_passed;

    public SessionState(LoginSession loginSession) {
        m_loginSession = loginSession;
    }

    public LoginSession getLoginSession() { return m_loginSession; }

    public void setToken(BigInteger token) { m_token = token; }
    public void setTypeCode(int typeCode) { m_typeCode = typeCode; }
    public void setVersion(int version) { m_version = version; }
    public void setFlags(int flags) { m_flags = flags; }
    public void setSubtype(int subtype) { m_subtype = subtype; }

    /** Sends the auth query and arms the deadline for its answer. */
    public void sendQuery(Settings2 sender, CalendarEntry deadline) {
        // Clearing both flags first keeps a previous attempt's outcome from counting for this one.
        m_finished = false;
        m_passed = false;
        StringBuilder text = new StringBuilder();
        // E.g. type 1, version 2, flags 0, step 3 and token 255 give "1,2,0,3,ff"; without a token
        // the last field is left out.
        text.append(m_typeCode).append(',').append(m_version).append(',').append(m_flags).append(',').append(m_subtype);
        if (m_token != null) {
            text.append(',').append(m_token.toString(16));
        }
        // The deadline is armed before the message goes out, so its count starts no later than the
        // send; a null deadline sends without one.
        if (deadline != null) {
            deadline.activate();
        }
        sender.onMessage(new AuthMessage(AUTH_QUERY, text.toString()));
    }

    @Override public synchronized void setFinished(boolean finished) { m_finished = finished; }
    @Override public synchronized boolean isFinished() { return m_finished; }
    @Override public synchronized void setPassed(boolean passed) { m_passed = passed; }
    @Override public synchronized boolean isPassed() { return m_passed; }

    public synchronized boolean isComplete() {
        return m_finished && m_passed;
    }

    /** Refused, but a new attempt may pass (e.g. with the password instead of the token). */
    public synchronized boolean isRetryable() {
        return m_finished && !m_passed && m_token != null;
    }
}
