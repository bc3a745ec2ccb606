/*
 * Splits the bytes that a socket reader thread has buffered into lines, and hands each line to the
 * subclass's onLine with its terminator removed. handleData keeps taking complete lines from the
 * front of the shared buffer until no complete line is left. Any partial tail stays in the buffer
 * for a later call.
 */
package jconnection;

import obtator.jconnection.SocketData;
import obtator.jconnection.SocketReaderThread;

public abstract class LineReader extends SocketReaderThread {
    public LineReader(String threadName, SocketData socketDataProvider) {
        super(threadName, socketDataProvider);
    }

    @Override
    public void handleData() {
        SocketData socketData = getInternalSocketData();
        while (true) {
            byte[] buf = socketData.getBuffer();
            int lines = findLineEnd(buf, socketData.getLength());
            if (lines == -1) {
                return;
            }
            int len = lines;
            // strip "\n", "\r\n" or the terminating 0 byte
            int terminatorLength = 1;
            // A byte 13 just before the closing 10 is dropped as well. For example, "ab\r\n" gives
            // len 4, and onLine gets "ab".
            if (len > 1 && buf[len - 1] == 10 && buf[len - 2] == 13) {
                terminatorLength = 2;
            }
            onLine(new String(buf, 0, len - terminatorLength));
            // The whole line, terminator included, is consumed, so the next pass starts at the
            // following line.
            socketData.consume(lines);
        }
    }

    /**
     * Returns one past the first byte 10 or 0 below limit, which is the line's length with its
     * terminator, or -1 while no line is complete.
     */
    private static int findLineEnd(byte[] buffer, int limit) {
        for (int i = 0; i < limit; i++) {
            if (buffer[i] == 10 || buffer[i] == 0) {
                return i + 1;
            }
        }
        return -1;
    }

    public abstract void onLine(String str);
}
