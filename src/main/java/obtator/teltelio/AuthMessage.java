/*
 * Carries one authentication message of type 771 with an id, a text and a status. encode writes
 * three header ints, then the id and the two strings, and decode reads them back in the same
 * order. process acts on a decoded message: for id 3 it marks the shared AuthState finished and
 * passed or failed, and it always hands null to the sender afterwards.
 */
package obtator.teltelio;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import obtator.jutils.AppLogger;

public class AuthMessage extends AuthMessageBase {
    public static final int MESSAGE_TYPE = 771;
    private int msgId = 0;
    private String message;
    private String status;


    public AuthMessage(final int msgId, final String message) {
        this.msgId = msgId;
        this.message = message;
    }


    /**
     * Empty instance meant to be filled by decode; msgId stays 0 until then.
     */
    public AuthMessage() {
    }

    @Override
    public int getMessageType() {
        return MESSAGE_TYPE;
    }

    @Override
    public void reset() {
        // Returns all three fields to the no-arg constructor's values, so one instance can be
        // decoded again.
        msgId = 0;
        message = null;
        status = null;
    }

    @Override
    public String getMessageText() {
        return message;
    }

    @Override
    public String toString() {
        return toDebugString();
    }

    @Override
    public void decode(final byte[] array) {
        final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        // Any exception ends decoding quietly: fields read before the failure keep their new
        // values, and later ones keep their old values.
        try {
            // header fields are read and not kept
            readInt(byteArrayInputStream);
            readInt(byteArrayInputStream);
            readInt(byteArrayInputStream);
            msgId = readInt(byteArrayInputStream);
            message = readString(byteArrayInputStream);
            status = readString(byteArrayInputStream);
        } catch (Exception ex) {}
    }

    @Override
    public byte[] encode() {
        // 2000 is only the initial capacity; the stream grows for longer strings, and a write
        // failure still returns whatever bytes were written.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(2000);
        try {
            // This writes the 1, type, 1 header that decode skips over.
            writeInt(byteArrayOutputStream, 1);
            writeInt(byteArrayOutputStream, MESSAGE_TYPE);
            writeInt(byteArrayOutputStream, 1);
            writeInt(byteArrayOutputStream, this.msgId);
            writeString(byteArrayOutputStream, this.message);
            writeString(byteArrayOutputStream, this.status);
        } catch (Exception ex) {}
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public void process(final AuthState state, final MessageSender sender, final CalendarEntry timeout) throws Exception {
        switch (msgId) {
            // message id 3 ends the authentication
            case 3: {
                AppLogger.info("Received Finish");
                AppLogger.info("Finished authentication.");
                state.setFinished(true);
                // Only the exact, case-sensitive text PASSED counts as a pass; a null or any other
                // status fails.
                final boolean equals = "PASSED".equals(this.status);
                if (equals) {
                    state.setPassed(true);
                } else {
                    state.setPassed(false);
                }
                break;
            }
            default: {
                AppLogger.warn("Received unknown msg id " + msgId);
                break;
            }
        }
        // Runs after either branch, so even an unknown id sends once.
        sender.send(null);
    }
}
