/*
 * A daemon thread that makes one readMessage call and decodes the result with Message.getText. It
 * splits the text on newlines into trimmed lines for onSessionLine and then logs that it ended.
 */
package obtator.jconnection;

import obtator.jutils.AppLogger;

/**
 * Reads the one message of a transfer for a connection on a thread of its own (readMessage may
 * block until it is there; null when there is none) and ends; each line of the message goes to the
 * connection as a session line. rallero.TransferSocketReader hands back the message it was built
 * with on every call, so a second read would give the same lines again.
 */
public abstract class ReaderThread extends Thread {

    private final AbstractConnection m_connection;

    protected ReaderThread(String name, AbstractConnection connection) {
        super(name);
        m_connection = connection;
        setDaemon(true);
    }

    public AbstractConnection getConnection() {
        return m_connection;
    }

    /** The message, or null when there is none. */
    protected abstract Message readMessage();

    @Override
    public void run() {
        // A thread interrupted before run starts skips the read altogether, so it makes no
        // blocking call.
        Message message = isInterrupted() ? null : readMessage();
        if (message != null) {
            // Trimming also removes a trailing carriage return, and blank lines are skipped.
            // Example: "a=1\r\n\r\nb=2" yields "a=1" and then "b=2".
            for (String line : message.getText().split("\n")) {
                line = line.trim();
                // With a null connection the message is read and then dropped.
                if (!line.isEmpty() && m_connection != null) {
                    m_connection.onSessionLine(line);
                }
            }
        }
        AppLogger.info(getName() + " ended");
    }
}
