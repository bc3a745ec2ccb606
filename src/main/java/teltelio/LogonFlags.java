/*
 * Hands each auth message for one farm to that farm's FarmAuthHandler. A message can arrive
 * wrapped in an AuthRequest or inside the farm's own data stream.
 */
package teltelio;

import java.util.Arrays;

/**
 * The auth manager of one farm connection: the auth messages for the farm are handed to its
 * farm logon handler, which answers the challenge (1691 -> 1692) on the farm's session.
 */
public class LogonFlags {

    private final FarmAuthHandler m_handler;

    public LogonFlags(FarmAuthHandler handler) {
        m_handler = handler;
    }

    /** Passes an auth message that came for this farm to its logon handler. */
    public void forward(AuthRequest auth) {
        m_handler.handleMessage(auth.getPayload());
    }

    /**
     * An auth message that came inside the farm's data stream (its one-character message type and
     * its body): the body goes to the farm logon handler, which reads the message's class id
     * itself.
     */
    public void storeToken(int length, byte[] body, String msgType) {
        // Only the first length bytes of the body are passed on. A length beyond the body pads the
        // copy with zero bytes, and a negative length throws. msgType is not used here.
        m_handler.handleMessage(Arrays.copyOf(body, length));
    }
}
