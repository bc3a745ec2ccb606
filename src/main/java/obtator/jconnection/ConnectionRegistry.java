/*
 * Process-wide holder of one ConnectionContext; register replaces any earlier one, getInstance is
 * null until the first register, and isActive reports whether one exists.
 */
package obtator.jconnection;

/**
 * The connection context of the running application, when one has been registered.
 */
public class ConnectionRegistry {

    /**
     * Guarded by the class lock that all three static methods take.
     */
    private static ConnectionRegistry s_instance;

    private final ConnectionContext m_context;

    private ConnectionRegistry(ConnectionContext context) {
        m_context = context;
    }

    public static synchronized void register(ConnectionContext context) {
        s_instance = new ConnectionRegistry(context);
    }

    public static synchronized boolean isActive() {
        return s_instance != null;
    }

    public static synchronized ConnectionRegistry getInstance() {
        return s_instance;
    }

    public ConnectionContext getContext() {
        return m_context;
    }
}
