/*
 * Callbacks that the farm auth handler uses to reach its hosting session: login and auth
 * configuration, raw byte sends that may fail with IOException, and reports of completion,
 * cancellation and errors.
 */
package teltelio;

import java.io.IOException;

import obtator.teltelio.AuthConfig;
import obtator.teltelio.TokenType;
import obtator.jclient.login.LoginSession;

public interface AuthSession {

    LoginSession getLoginSession();

    void sendChallengeAnswer(byte message[])
            throws IOException;

    void sendXyzMessage(byte message[])
            throws IOException;

    void onAuthenticationCompleted();

    void cancelLogon();

    void reportError(String error);

    AuthConfig getAuthConfig();

    TokenType getTokenType();
}
