/*
 * Checks how AuthProtocolHandler splits an auth config into its pwd, soft and token digits, both
 * in main's log line and through handleAuthStart. Recorder overrides the two callbacks to record
 * what reaches onAuthStarted or reportErrorWithCause. Entry is a stub calendar entry whose only
 * non-empty answer is its connection name.
 */
package obtator.teltelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import org.junit.Test;

public class AuthProtocolHandlerTest {

    /** main decodes the auth config 520 (0x208) into its digits and logs them. */
    @Test
    public void mainLogsTheDecodedConfig() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.err is swapped for a buffer and restored in finally, so a failing main cannot
        // leave it redirected.
        PrintStream err = System.err;
        // Autoflush is on, so what main prints is in the buffer when it is read.
        System.setErr(new PrintStream(out, true));
        try {
            AuthProtocolHandler.main(new String[0]);
        } finally {
            System.setErr(err);
        }
        // 0x208 splits into pwd 8 from the last hex digit, soft 0 from the middle digit and token
        // 2 from the first.
        assertTrue(out.toString(), out.toString().contains(" config=520 pwd=8 soft=0, token=2"));
    }

    /** The digits of the config reach onAuthStarted; a soft digit where a permanent token is expected is refused. */
    @Test
    public void authStartPassesDigitsOrRefusesSoftToken() {
        Recorder handler = new Recorder();
        handler.handleAuthStart(7, 0x218, BigInteger.TEN, null, TokenType.SOFT);
        // 0x218 gives pwd 8, soft 1 and token 2, printed in onAuthStarted's order: version, pwd,
        // token, soft.
        assertEquals("7 8 2 1", handler.started);
        assertNull(handler.error);

        Recorder permanent = new Recorder();
        permanent.handleAuthStart(7, 0x218, BigInteger.TEN, new Entry(), TokenType.PERMANENT);
        // A soft digit of 1 where a permanent token is expected stops the call before
        // onAuthStarted. The error then names the entry's connection.
        assertNull(permanent.started);
        assertTrue(permanent.error, permanent.error.startsWith("Soft token=1 received instead of expected permanent for farm"));
    }

    private static class Recorder extends AuthProtocolHandler {
        String started;
        String error;

        Recorder() {
            super(null);
        }

        @Override
        protected void reportErrorWithCause(String message, Exception cause) {
            error = message;
        }

        @Override
        protected void onAuthStarted(int version, int pwd, int token, int soft, BigInteger challenge, CalendarEntry entry) {
            started = version + " " + pwd + " " + token + " " + soft;
        }
    }

    private static class Entry implements CalendarEntry {
        public void setListener(AngularDirectionMap listener) {}
        public void setTimeout(long timeoutMillis) {}
        public long getRemainingTime() { return 0; }
        public void activate() {}
        public void pause() {}
        public void resume() {}
        public void deactivate() {}
        public String getConnectionName() { return "farm"; }
    }
}
