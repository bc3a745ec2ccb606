/*
 * Builds the reply to a ChallengeRequest: answer() hashes the cookie with the password, and
 * getBytes() lays out the salt and hash as the body that MessageBuilder prefixes with CLASS_ID.
 */
package obtator.teltelio;

import java.nio.ByteBuffer;

/**
 * The answer to a challenge (class 1692): the salt it answers and the 16-byte answer
 * MD5(cookie XOR MD5(password)).
 */
public class ChallengeAnswer {

    public static final int CLASS_ID = 1692;

    private final byte[] m_answer;
    private final int m_salt;

    public ChallengeAnswer(byte[] answer, int salt) {
        m_answer = answer;
        m_salt = salt;
    }

    /** The body: salt, then the answer. */
    public byte[] getBytes() {
        // Salt big-endian, then the answer: 20 bytes for a 16-byte MD5 answer.
        return ByteBuffer.allocate(4 + m_answer.length).putInt(m_salt).put(m_answer).array();
    }

    /** MD5(cookie XOR MD5(password)). */
    public static byte[] answer(byte[] cookie, String password) throws java.security.NoSuchAlgorithmException {
        // digest() resets the MessageDigest, so one instance serves both hashes; the cookie must
        // hold at least 16 bytes.
        java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
        byte[] hash = md5.digest(password.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        byte[] mixed = new byte[16];
        for (int i = 0; i < mixed.length; i++) {
            mixed[i] = (byte) (cookie[i] ^ hash[i]);
        }
        return md5.digest(mixed);
    }
}
