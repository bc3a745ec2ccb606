/*
 * A growable byte buffer guarded by its own lock, with a closed flag. One thread appends with
 * setData. Another blocks in waitForData, reads through getBuffer and getLength, and removes what
 * it handled with consume. close ends all waiting for good, while clear only empties the buffer.
 */
package obtator.jconnection;

/**
 * A byte buffer between the thread that reads a socket and the thread that handles what was read.
 * setData appends and wakes the waiting reader; consume drops handled bytes from the front.
 */
public class SocketData {

    private final String m_name;
    /**
     * The valid bytes are m_buffer[0..m_length). The array is replaced when it grows, so an array
     * fetched before setData can miss later bytes.
     */
    private byte[] m_buffer;
    private int m_length;
    private boolean m_closed;

    public SocketData(String name, int capacity) {
        m_name = name;
        m_buffer = new byte[capacity];
    }

    public String getName() {
        return m_name;
    }

    public synchronized byte[] getBuffer() {
        return m_buffer;
    }

    public synchronized int getLength() {
        return m_length;
    }

    /** Appends length bytes of data, growing the buffer when needed, and wakes the reader. */
    public synchronized void setData(byte[] data, int length) {
        if (m_length + length > m_buffer.length) {
            // Grows to double the capacity, or to exactly the size needed when that is more.
            // Capacity 16 holding 10 bytes grows to 32 for 20 more bytes and to 50 for 40 more.
            byte[] bigger = new byte[Math.max(m_buffer.length * 2, m_length + length)];
            System.arraycopy(m_buffer, 0, bigger, 0, m_length);
            m_buffer = bigger;
        }
        System.arraycopy(data, 0, m_buffer, m_length, length);
        m_length += length;
        // Wakes every thread waiting in waitForData.
        notifyAll();
    }

    /** Drops the first count bytes. */
    public synchronized void consume(int count) {
        // count must lie between 0 and getLength(); the rest slides to the front, so 10 bytes
        // after consume(4) leave the last 6 at index 0.
        System.arraycopy(m_buffer, count, m_buffer, 0, m_length - count);
        m_length -= count;
    }

    public synchronized void clear() {
        m_length = 0;
    }

    /** Waits until data arrives; false once the buffer is closed or the thread is interrupted. */
    public synchronized boolean waitForData() {
        // The condition is checked again after each wake-up, so a wake-up with nothing to read
        // keeps waiting.
        while (m_length == 0 && !m_closed) {
            try {
                wait();
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the caller still sees it.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // After close, buffered bytes are still reported: true while any remain, false only once
        // the buffer is empty.
        return m_length > 0;
    }

    /** Wakes the reader for good: no more data will come. */
    public synchronized void close() {
        m_closed = true;
        notifyAll();
    }
}
