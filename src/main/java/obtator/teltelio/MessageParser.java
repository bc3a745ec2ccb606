/*
 * Reads the second int of the payload as the message type and decodes only AuthMessage's type.
 */
package obtator.teltelio;

/**
 * Turns the payload of an auth-family message (1, type, 1, fields...) into its message object.
 */
public class MessageParser {

    /** The message, or null when the type is not one this client knows. */
    public AuthMessage parse(byte[] payload) {
        // Too short to hold the leading int and the type; the first int is not checked.
        if (payload.length < 8) {
            return null;
        }
        int type = java.nio.ByteBuffer.wrap(payload, 4, 4).getInt();
        if (type != AuthMessage.MESSAGE_TYPE) {
            return null;
        }
        AuthMessage message = new AuthMessage();
        message.decode(payload);
        return message;
    }
}
