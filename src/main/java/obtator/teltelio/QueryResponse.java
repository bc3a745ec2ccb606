/*
 * Reads one flag from a 1693 reply.
 */
package obtator.teltelio;

import java.nio.ByteBuffer;

/**
 * The answer to an auth query (class 1693): a validity flag read after the header.
 */
public class QueryResponse {

    public static final int CLASS_ID = 1693;

    private boolean m_valid;

    public void parse(int length, byte[] message, int offset) {
        // Valid only if 4 bytes fit before length and their int is non-zero; e.g. offset 8, length
        // 12, value 1 gives true. Each call overwrites the earlier result.
        m_valid = length >= offset + 4 && ByteBuffer.wrap(message, offset, 4).getInt() != 0;
    }

    public boolean isValid() {
        return m_valid;
    }
}
