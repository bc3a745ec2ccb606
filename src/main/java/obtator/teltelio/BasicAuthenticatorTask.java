/*
 * Timer task that only forwards each tick to check(), which does its own locking on the
 * authenticator.
 */
package obtator.teltelio;

import java.util.TimerTask;

/**
 * Checks the deadline of a BasicAuthenticator once a second.
 */
class BasicAuthenticatorTask extends TimerTask {

    private final BasicAuthenticator m_owner;

    BasicAuthenticatorTask(BasicAuthenticator owner) {
        m_owner = owner;
    }

    @Override
    public void run() {
        m_owner.check();
    }
}
