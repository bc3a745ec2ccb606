/*
 * Checks FarmAuthHandler against a fake AuthSession that records the bytes the handler sends and
 * counts how often it reports the logon complete. One test feeds a well-formed challenge built by
 * ChallengeRequest and compares the reply with an answer built separately through ChallengeAnswer
 * and MessageBuilder. The other test feeds a truncated challenge and expects no reply and no
 * completion.
 */
package teltelio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import obtator.jclient.login.DefaultLoginSession;
import obtator.jclient.login.LoginSession;
import obtator.teltelio.AuthConfig;
import obtator.teltelio.AuthenticationHandler.AuthenticationType;
import obtator.teltelio.ChallengeAnswer;
import obtator.teltelio.ChallengeRequest;
import obtator.teltelio.MessageBuilder;
import obtator.teltelio.TokenType;

public class FarmAuthHandlerTest {

    /** A farm's challenge (1691) is answered with 1692 carrying the salt and MD5(cookie XOR MD5(password)). */
    @Test
    public void challengeIsAnsweredAndCompletesTheLogon() throws Exception {
        Session session = new Session();
        FarmAuthHandler handler = new FarmAuthHandler(session, 3, AuthenticationType.FARM_CONNECTION);
        // A 16-byte cookie whose bytes are i*17, running from 0 to 255 in steps of 17, so every
        // byte differs and a swapped or dropped byte would change the answer.
        byte[] cookie = new byte[16];
        for (int i = 0; i < cookie.length; i++) {
            cookie[i] = (byte) (i * 17);
        }
        handler.handleMessage(new ChallengeRequest(42, cookie).toBytes());

        // The expectation uses the salt 42 sent in the challenge and the password "secret" held by
        // the fake session's login, so a match shows the handler took each from those places.
        byte[] expected = new MessageBuilder(1692, new ChallengeAnswer(ChallengeAnswer.answer(cookie, "secret"), 42).getBytes()).toBytes();
        assertArrayEquals(expected, session.answer);
        // Exactly one completion is expected, so a handler that reported twice would fail here.
        assertEquals(1, session.completed);
    }

    /** A challenge too short to hold the salt and cookie is neither answered nor taken as a logon. */
    @Test
    public void shortChallengeIsIgnored() {
        Session session = new Session();
        // Eight zero bytes are fewer than the 16-byte cookie alone.
        new FarmAuthHandler(session, 3, AuthenticationType.FARM_CONNECTION).handleMessage(new MessageBuilder(1691, new byte[8]).toBytes());
        assertNull(session.answer);
        assertEquals(0, session.completed);
    }

    /**
     * The fake session keeps only the last message passed to sendChallengeAnswer and counts
     * onAuthenticationCompleted calls; its other callbacks do nothing or return null.
     */
    private static final class Session implements AuthSession {
        private final LoginSession login = new DefaultLoginSession("demo", "secret", DefaultLoginSession.configuredServer());
        byte[] answer;
        int completed;

        public LoginSession getLoginSession() { return login; }
        public void sendChallengeAnswer(byte[] message) { answer = message; }
        public void sendXyzMessage(byte[] message) { }
        public void onAuthenticationCompleted() { completed++; }
        public void cancelLogon() { }
        public void reportError(String error) { }
        public AuthConfig getAuthConfig() { return null; }
        public TokenType getTokenType() { return null; }
    }
}
