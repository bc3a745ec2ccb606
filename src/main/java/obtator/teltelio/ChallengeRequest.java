/*
 * Holds a server challenge: parse() reads the salt and 16-byte cookie from a received message, and
 * toBytes() rebuilds the message with MessageBuilder.
 */
package obtator.teltelio;

import java.nio.ByteBuffer;

/**
 * The server's challenge (class 1691): a salt and a 16-byte cookie, read after the class id.
 */
public class ChallengeRequest {

    public static final int CLASS_ID = 1691;

    private int m_salt;
    private byte[] m_digest;

    public ChallengeRequest() {
    }

    public ChallengeRequest(int salt, byte[] digest) {
        m_salt = salt;
        m_digest = digest;
    }

    /** Reads the challenge of a message of the given length; false when it is too short. */
    public boolean parse(int length, byte[] message, int offset) {
        // An offset of 0 means the message starts with its class id, so reading begins after those
        // 4 bytes; e.g. offset 0 needs a length of at least 4 + 4 + 16 = 24.
        int start = offset == 0 ? 4 : offset;
        if (length < start + 4 + 16) {
            return false;
        }
        ByteBuffer buffer = ByteBuffer.wrap(message, start, length - start);
        m_salt = buffer.getInt();
        m_digest = new byte[16];
        buffer.get(m_digest);
        return true;
    }

    public int getSalt() {
        return m_salt;
    }

    public byte[] getDigest() {
        return m_digest;
    }

    public byte[] toBytes() {
        // Needs a 16-byte digest from parse() or the constructor; gives 24 bytes.
        return new MessageBuilder(CLASS_ID, ByteBuffer.allocate(20).putInt(m_salt).put(m_digest).array()).toBytes();
    }
}
