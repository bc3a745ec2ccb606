/*
 * Extends the default login with a user scope that starts as PUBLIC; getUserScope and setUserScope
 * both hold the object's lock, so a scope set by one thread is what the next reader sees.
 */
package obtator.jclient.login;

import obtator.jclient.context.IApplicationContext;
import obtator.jconnection.ConnectionConfig;

/**
 * A login that also knows which user scope its server serves.
 */
public class ScopedLoginSession extends DefaultLoginSession implements IApplicationContext {

    /**
     * Stays PUBLIC until setUserScope is called; a null passed there is stored and returned as it
     * is.
     */
    private UserScope m_userScope = UserScope.PUBLIC;

    public ScopedLoginSession(String loginName, String password, ConnectionConfig initialConfig) {
        super(loginName, password, initialConfig);
    }

    @Override
    public synchronized UserScope getUserScope() {
        return m_userScope;
    }

    public synchronized void setUserScope(UserScope userScope) {
        m_userScope = userScope;
    }
}
