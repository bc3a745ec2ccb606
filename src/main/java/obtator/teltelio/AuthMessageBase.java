/*
 * Base of the authentication messages: each subclass decodes a payload into its fields, encodes
 * them back, and processes itself against an AuthState, answering through a MessageSender while a
 * CalendarEntry deadline runs. The static helpers read and write the big-endian ints and
 * length-prefixed UTF-8 strings that subclasses use for their fields.
 */
package obtator.teltelio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A message of the authentication protocol. Its payload starts with three ints: 1, the message
 * type and 1; the fields follow. Ints are 4 bytes big-endian; a string is its UTF-8 length as an
 * int (-1 for null) and its bytes.
 */
public abstract class AuthMessageBase {

    /** Set to run the authentication without timeouts and dialogs. */
    public static boolean altFlow = false;

    public abstract int getMessageType();

    public abstract void reset();

    public abstract String getMessageText();

    public abstract void decode(byte[] payload);

    public abstract byte[] encode();

    public abstract void process(AuthState state, MessageSender sender, CalendarEntry timeout) throws Exception;

    /**
     * Encodes anew on every call; nothing is cached.
     */
    public byte[] getPayload() {
        return encode();
    }

    public String toDebugString() {
        return getClass().getSimpleName() + "[type=" + getMessageType() + " text=" + getMessageText() + "]";
    }

    /**
     * Reads one big-endian int; e.g. bytes 0, 0, 1, 2 give 258. read() returns -1 at end of
     * stream, so any missing byte makes the OR negative and throws.
     */
    protected static int readInt(InputStream in) throws IOException {
        int b1 = in.read();
        int b2 = in.read();
        int b3 = in.read();
        int b4 = in.read();
        if ((b1 | b2 | b3 | b4) < 0) {
            throw new IOException("end of message");
        }
        return (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
    }

    protected static void writeInt(OutputStream out, int value) throws IOException {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    /**
     * Any negative length, not only -1, reads as null; a body shorter than its length throws
     * rather than giving a partial string.
     */
    protected static String readString(InputStream in) throws IOException {
        int length = readInt(in);
        if (length < 0) {
            return null;
        }
        byte[] bytes = in.readNBytes(length);
        if (bytes.length != length) {
            throw new IOException("end of message");
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    protected static void writeString(OutputStream out, String value) throws IOException {
        if (value == null) {
            writeInt(out, -1);
            return;
        }
        // The length written counts UTF-8 bytes, not chars: "é" is written as length 2 followed by
        // two bytes.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeInt(out, bytes.length);
        out.write(bytes);
    }
}
