/*
 * Adapts a farm connection to the AuthSession that the farm logon handler calls. Credentials come
 * from the user's current login session. Outgoing auth messages are wrapped as lines by
 * ServiceDispatcher.authLine and sent over the connection. Cancelling the logon disconnects the
 * farm with the by-design reason.
 */
package jconnection.service;

import jutils.ArrayUtils;

import obtator.belvalio.SettingsHolder;
import obtator.jclient.login.LoginCredentials;
import obtator.jclient.login.LoginSession;
import obtator.jconnection.DisconnectReason;
import obtator.teltelio.AuthConfig;
import obtator.teltelio.TokenType;

import teltelio.AuthSession;

/**
 * The farm logon of one farm connection, as teltelio.FarmAuthHandler sees it: the user's login
 * (SettingsHolder.getProvider()) answers the farm's challenge, and the answer and the farm's other
 * auth messages go to the farm as RawData lines (ServiceDispatcher.authLine).
 */
class FarmSession implements AuthSession {

    private final BaseServiceConnection m_connection;

    FarmSession(BaseServiceConnection connection) {
        m_connection = connection;
    }

    @Override
    public LoginSession getLoginSession() {
        // Read on every call, so a changed login is used by the next answer.
        return SettingsHolder.getProvider();
    }

    @Override
    public void sendChallengeAnswer(byte[] message) {
        // Both kinds of auth message take the same path; send connects first if needed and may
        // schedule a retry.
        m_connection.send(ServiceDispatcher.authLine(message));
    }

    @Override
    public void sendXyzMessage(byte[] message) {
        m_connection.send(ServiceDispatcher.authLine(message));
    }

    @Override
    public void onAuthenticationCompleted() {
        ArrayUtils.log("Farm logon answered: " + m_connection.getFarmName());
    }

    @Override
    public void cancelLogon() {
        m_connection.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
    }

    @Override
    public void reportError(String error) {
        ArrayUtils.error("Farm logon to " + m_connection.getFarmName() + ": " + error);
    }

    @Override
    public AuthConfig getAuthConfig() {
        LoginSession login = getLoginSession();
        // Built from the login's current name and password on each call.
        return new AuthConfig(new LoginCredentials(login.getLoginName(), login.getPassword()));
    }

    /** guess: nothing gives the farms a token; they take the password (FarmAuthHandler.onAuthStarted) */
    @Override
    public TokenType getTokenType() {
        return TokenType.NONE;
    }
}
