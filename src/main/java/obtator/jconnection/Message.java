/*
 * Wraps a received byte array and a count of its valid bytes; getText decodes just those bytes,
 * one character per byte.
 */
package obtator.jconnection;

import java.nio.charset.StandardCharsets;

/**
 * One message read from a socket: the bytes received and how many of them count.
 */
public class Message {

    private final byte[] m_data;
    private final int m_length;

    public Message(byte[] data, int length) {
        // The array is stored as given, not copied, so later writes to it show through; bytes past
        // length are ignored.
        m_data = data;
        m_length = length;
    }

    public byte[] getData() {
        return m_data;
    }

    public int getLength() {
        return m_length;
    }

    /** The message as text (the protocol's tag=value lines are ISO-8859-1). */
    public String getText() {
        return new String(m_data, 0, m_length, StandardCharsets.ISO_8859_1);
    }
}
