/*
 * Base for handlers tied to one server connection; the connection is fixed at construction and
 * getConnection hands it to subclasses.
 */
package obtator.jconnection;

/**
 * A handler that lives as long as its server connection; the connection makes one on first use.
 */
public abstract class ChartContext {

    private final ServerConnection m_connection;

    protected ChartContext(ServerConnection connection) {
        m_connection = connection;
    }

    public ServerConnection getConnection() {
        return m_connection;
    }
}
