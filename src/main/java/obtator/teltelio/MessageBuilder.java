/*
 * Frames and unframes challenge messages: toBytes() prepends the class id, and readClassId() reads
 * it back.
 */
package obtator.teltelio;

import java.nio.ByteBuffer;

/**
 * A message of the challenge family: the class id as the first 4 bytes (big-endian), then the body.
 */
public class MessageBuilder {

    private final int m_classId;
    private final byte[] m_body;

    public MessageBuilder(int classId, byte[] body) {
        m_classId = classId;
        m_body = body;
    }

    public byte[] toBytes() {
        // E.g. class 1691 with a 20-byte body gives 24 bytes.
        return ByteBuffer.allocate(4 + m_body.length).putInt(m_classId).put(m_body).array();
    }

    /** The class id in the first 4 bytes of a message. */
    public static int readClassId(byte[] message) {
        // The message must hold at least 4 bytes, else ByteBuffer.wrap throws.
        return ByteBuffer.wrap(message, 0, 4).getInt();
    }
}
