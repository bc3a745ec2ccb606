/*
 * Passes connection state to a ConnectionContext: notifyConnected and notifyEvent each start a new
 * thread, and that thread calls back onConnectedUnsynced or processEvent, which set the connected
 * flag, store the event and then announce the change.
 */
package obtator.jconnection;

/**
 * Passes the connected and disconnected events of a connection to its context, each on a thread
 * of its own so the socket threads never wait for the UI.
 */
public class ConnectionManager {

    /** Set to make the connection helpers skip their normal work; off in normal runs. */
    public static boolean controlFlag = false;

    private final ConnectionContext m_context;

    public ConnectionManager(ConnectionContext context) {
        m_context = context;
    }

    public ConnectionContext getContext() {
        return m_context;
    }

    public void notifyConnected() {
        new ConnectedNotifier(this, "ConnectedNotifier").start();
    }

    public void notifyEvent(DisconnectEvent event) {
        new ConnectionEventTask(this, "ConnectionEvent", event).start();
    }

    void onConnectedUnsynced() {
        m_context.setConnected(true);
        m_context.notifyStateChanged();
    }

    void processEvent(DisconnectEvent event) {
        m_context.setConnected(false);
        // The values are set before notifyStateChanged, so listeners read the new state.
        m_context.setSocketData(event);
        m_context.notifyStateChanged();
    }
}
