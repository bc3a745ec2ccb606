/*
 * Checks that AuthMessage survives an encode and decode round trip. Also checks how a decoded
 * finish message sets the finished and passed flags of an AuthState. finish builds the raw bytes
 * by hand, decodes them and processes them against an in-memory AuthState and a sender that counts
 * replies. It returns the outcome as one string.
 */
package obtator.teltelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class AuthMessageTest {

    /** Message 771 round-trips its id and text; the finish message (id 3) passes the logon only on status "PASSED". */
    @Test
    public void finishMessageDecidesTheLogon() throws Exception {
        AuthMessage decoded = new AuthMessage();
        decoded.decode(new AuthMessage(7, "hello").encode());
        assertEquals("hello", decoded.getMessageText());
        assertEquals(AuthMessage.MESSAGE_TYPE, decoded.getMessageType());

        assertEquals("true true 1", finish("PASSED"));
        // The status match is case-sensitive, and a missing status fails. In every case the
        // message is still finished and one reply is sent.
        assertEquals("true false 1", finish("passed"));
        assertEquals("true false 1", finish(null));
    }

    private static String finish(String status) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // DataOutputStream writes each int as four big-endian bytes, which is the layout handed to
        // decode here.
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);
        out.writeInt(AuthMessage.MESSAGE_TYPE);
        out.writeInt(1);
        out.writeInt(3);
        out.writeInt(-1);
        if (status == null) {
            // A length of -1 stands for a null status.
            out.writeInt(-1);
        } else {
            // A length in chars, which equals the UTF-8 byte count only for ASCII statuses like
            // the ones used here.
            out.writeInt(status.length());
            out.write(status.getBytes(StandardCharsets.UTF_8));
        }
        AuthMessage message = new AuthMessage();
        message.decode(bytes.toByteArray());
        // Index 0 holds finished and index 1 holds passed. Arrays let the anonymous class write
        // the values back.
        boolean[] state = new boolean[2];
        int[] sent = new int[1];
        message.process(new AuthState() {
            public void setFinished(boolean finished) { state[0] = finished; }
            public boolean isFinished() { return state[0]; }
            public void setPassed(boolean passed) { state[1] = passed; }
            public boolean isPassed() { return state[1]; }
        }, m -> sent[0]++, null);
        return state[0] + " " + state[1] + " " + sent[0];
    }
}
