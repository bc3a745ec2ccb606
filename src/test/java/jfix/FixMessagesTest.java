package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FixMessagesTest {

    /** A heartbeat goes out as 35=0|34=seq|112=text and reads back field by field. */
    @Test
    public void heartbeatRoundTrip() {
        String line = new HeartBeatMessage("hello").encode(3);
        assertEquals("35=0|34=3|112=hello", line);
        SampleData in = new SampleData(line);
        assertEquals("0", in.getField(35));
        assertEquals(3, in.getInt(34));
        assertEquals("hello", in.getField(112));
        assertEquals(line, in.getMessage());
    }

    /** A resend request asks from BeginSeqNo (7) to the end (16); fields separated by SOH read the same. */
    @Test
    public void resendRequestAndSoh() {
        assertEquals("35=2|34=9|7=5|16=999999", new ResendRequest(5).encode(9));
        SampleData in = new SampleData("35=2\u000134=9\u00017=5");
        assertEquals(5, in.getInt(7));
        assertNull(in.getField(16));
    }

    /** A status message is a user message (35=U); read back, it keeps its reference (320). */
    @Test
    public void statusRoundTrip() {
        String line = new StatusMessage("R1", "done", 100, 2, "ok").encode(4);
        assertEquals("35=U|34=4|6040=100|320=R1|58=done|6203=2|6204=ok", line);
        StatusMessage back = new StatusMessage(new SampleData(line));
        assertEquals("R1", back.getReference());
        assertNull(back.getClientId());
    }

    /** Fields set on a plain message are its body; a repeated tag keeps every value in order. */
    @Test
    public void plainMessagesAndRepeatedTags() {
        FixMessage msg = new FixMessage();
        msg.set(6040, "10005");
        msg.set(6118, "text");
        assertEquals("35=U|34=1|6040=10005|6118=text", msg.encode(1));
        FixMessage groups = new FixMessage("35=U|6095=A|6095=B");
        assertEquals("6095=A|6095=B", groups.getBody());
        assertEquals(2, groups.getStrings(6095).size());
        assertEquals("B", groups.getStrings(6095).get(1));
        assertNull(groups.getStrings(6160));
        RejectMessage reject = new RejectMessage("35=3|45=12|58=Unsupported message type X");
        assertEquals(12, reject.getRefSeqNum());
        assertEquals("Unsupported message type X", reject.getText());
    }

    /** Order states carry their OrdStatus (39) codes: working, pending and done are told apart. */
    @Test
    public void orderStates() {
        assertEquals(FixOrderState.S, FixOrderState.fromCode('2'));
        assertTrue(FixOrderState.NEW.isWorking());
        assertTrue(FixOrderState.PENDING_CANCEL.isPending());
        assertTrue(FixUtils.isDone(FixOrderState.CANCELLED));
        assertFalse(FixUtils.isDone(null));
        assertFalse(FixOrderState.N.isWorking());
    }
}
