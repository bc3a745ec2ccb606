/*
 * Splits the bytes that a socket reader gathers into line messages. handleData first passes the
 * whole unread chunk to onRawBytes. It then repeatedly finds the first newline or zero byte, trims
 * a trailing carriage return, passes the line to onRawBytesAlt and, decoded as UTF-8, to
 * onMessage, and consumes the line with its terminator. Bytes after the last terminator stay in
 * the buffer for the next call.
 */
package jconnection;

import java.nio.charset.StandardCharsets;

import obtator.jconnection.SocketData;
import obtator.jconnection.SocketReaderThread;

/**
 * Reads the session messages of a connection: each chunk as it arrives (onRawBytes), then each
 * complete message, one per line ended by a newline or a 0 byte, as its bytes (onRawBytesAlt) and
 * as text (onMessage).
 */
public abstract class MessageDispatcher extends SocketReaderThread {

    protected MessageDispatcher(String name, SocketData input) {
        super(name, input);
    }

    public abstract void onRawBytes(byte[] dataBuffer, int offset, int length);

    public abstract void onRawBytesAlt(byte[] dataBuffer, int offset, int length);

    /** One message: its text, and the buffer and offset it was read from. */
    public abstract void onMessage(String message, byte[] dataBuffer, int offset);

    @Override
    public void handleData() {
        SocketData data = getInternalSocketData();
        byte[] buffer = data.getBuffer();
        onRawBytes(buffer, 0, data.getLength());
        while (true) {
            // The buffer is read again after each consume, so the scan always starts at the next
            // unread message, at index 0.
            buffer = data.getBuffer();
            int end = -1;
            for (int i = 0; i < data.getLength(); i++) {
                if (buffer[i] == '\n' || buffer[i] == 0) {
                    end = i;
                    break;
                }
            }
            if (end < 0) {
                return;
            }
            // Example: "35=0\r\n" has end 5 and length 4, so the carriage return is dropped; an
            // empty line gives length 0 and is consumed without any call.
            int length = end > 0 && buffer[end - 1] == '\r' ? end - 1 : end;
            if (length > 0) {
                onRawBytesAlt(buffer, 0, length);
                onMessage(new String(buffer, 0, length, StandardCharsets.UTF_8), buffer, 0);
            }
            // end + 1 also removes the terminator; without it, the same line would be found again
            // on every turn.
            data.consume(end + 1);
        }
    }
}
