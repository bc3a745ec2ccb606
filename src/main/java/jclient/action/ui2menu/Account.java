/*
 * Action task that sends a single positions request for one fixed account over the application's
 * connection when a menu starts it. The answers are handled elsewhere, not here.
 */
package jclient.action.ui2menu;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.AccountMessages;

import jclient.action.ActionMenu;
import jclient.action.ActionTask;

import jconnection.Connection;

import obtator.jutils.AppLogger;

/**
 * Loads the positions of the account for the close-positions menu: asks the server for them on
 * the order session (the answers go to jalrotor.AccountMessages).
 */
class Account implements ActionTask {

    /**
     * Shared by all instances and safe across threads; because incrementAndGet comes first, the
     * first request carries id 1001 and the next 1002.
     */
    private static final AtomicInteger s_requestIds = new AtomicInteger(1000);

    private final String m_account;

    Account(String account) {
        m_account = account;
    }

    @Override
    public void start(ActionMenu menu) {
        Connection session = menu.getClientApp().getConnection();
        // With no connection or no account, nothing is sent and nothing is logged.
        if (session == null || m_account == null) {
            return;
        }
        try {
            session.send(AccountMessages.positionsRequest(s_requestIds.incrementAndGet(), m_account));
        } catch (IOException e) {
            // A failed send is only logged; the menu gets no signal, and nothing tries again.
            AppLogger.error("Cannot ask for the positions of " + m_account, e);
        }
    }
}
