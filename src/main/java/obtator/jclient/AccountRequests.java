/*
 * Wires account data into an order session. install registers three message listeners that pass
 * each line to AccountMessages.onLine, and a logon task that sends two requests on every logon.
 * The account is worked out anew at each logon, so an account number the server names later
 * replaces the user name from then on.
 */
package obtator.jclient;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.AccountMessages;

import jclient.ClientApp;

import jconnection.Connection;

import obtator.jutils.AppLogger;

/**
 * The account lines of the order session: asks for the positions and the values of the session's
 * account each time the session logs on, and hands every answer line (position reports, their
 * ack, account values) to jalrotor.AccountMessages.
 */
final class AccountRequests {

    /**
     * Shared by every session in the process; each positions request takes the next number,
     * starting at 1.
     */
    private static final AtomicInteger s_requestIds = new AtomicInteger();

    private AccountRequests() {
    }

    static void install(Connection session, ClientApp app) {
        session.addMessageListener(AccountMessages.POSITION_REPORT, AccountMessages::onLine);
        session.addMessageListener(AccountMessages.POSITIONS_ACK, AccountMessages::onLine);
        session.addMessageListener(AccountMessages.USER + AccountMessages.ACCOUNT_VALUES, AccountMessages::onLine);
        session.addLogonTask(() -> request(session, account(app)));
    }

    /** The account asked for: the session's account number; guess: the user name while the server has named none. */
    private static String account(ClientApp app) {
        return app.getAccountNumber() != null ? app.getAccountNumber() : app.getUserName();
    }

    private static void request(Connection session, String account) {
        try {
            session.send(AccountMessages.positionsRequest(s_requestIds.incrementAndGet(), account));
            session.send(AccountMessages.accountValuesRequest(account));
        } catch (IOException e) {
            AppLogger.error("Cannot ask for the account lines of " + account, e);
        }
    }
}
