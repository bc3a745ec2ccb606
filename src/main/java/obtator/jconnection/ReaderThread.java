package obtator.jconnection;

import obtator.jutils.AppLogger;

/**
 * Reads messages for a connection on a thread of its own until readMessage gives none (the
 * socket closed) or the thread is interrupted; each line of a message goes to the connection as a
 * session line.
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

    /** The next message, or null when there is none any more. */
    protected abstract Message readMessage();

    @Override
    public void run() {
        while (!isInterrupted()) {
            Message message = readMessage();
            if (message == null) {
                break;
            }
            for (String line : message.getText().split("\n")) {
                line = line.trim();
                if (!line.isEmpty() && m_connection != null) {
                    m_connection.onSessionLine(line);
                }
            }
        }
        AppLogger.info(getName() + " ended");
    }
}
