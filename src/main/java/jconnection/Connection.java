/*
 * Runs the order session over a transport. logon() installs a LogonDispatcher as the session
 * reader and queues a LogonTask that sends the logon once the session starts. When the server
 * accepts, onLogon sets the shared logon state to LOGGEDON and runs every registered logon task.
 * Incoming messages are routed by type through dispatch() to the listeners registered with
 * addMessageListener, and outgoing ones go through send(), which logs them first. The nested
 * SiteListNotifier passes backup-site lists on to its listeners.
 */
package jconnection;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import obtator.jconnection.AbstractConnection;
import obtator.jconnection.LogonState;
import obtator.jutils.AppLogger;

/**
 * The order session over the authenticated server connection: it logs on with a tag=value logon
 * (35=A), is logged on once the server answers with one, and hands user messages and rejects to
 * its message handler. The session messages are read by a LogonDispatcher installed on the
 * transport.
 */
public class Connection {

    /**
     * One named logger shared by every session, so traffic logging is switched on or off by
     * setting the "traffic" logger to FINE.
     */
    private static final Logger TRAFFIC = Logger.getLogger("traffic");

    private final AbstractConnection m_transport;
    private final MessageHandler m_messageHandler;
    /**
     * Volatile because onLogon runs on another thread than the callers of isLoggedOn and
     * isReconnecting; it starts as PRELOGON, and only onLogon changes it.
     */
    private volatile LogonState m_logonState = LogonState.PRELOGON;
    /**
     * Copy-on-write, so tasks can be added while onLogon iterates over them on another thread
     * without a ConcurrentModificationException.
     */
    private final List<Runnable> m_logonTasks = new CopyOnWriteArrayList<Runnable>();
    /**
     * Keyed by message type; each list is copy-on-write, so dispatch can iterate while listeners
     * are being added.
     */
    private final java.util.Map<String, List<java.util.function.Consumer<String>>> m_listeners = new java.util.concurrent.ConcurrentHashMap<>();

    public Connection(AbstractConnection transport, MessageHandler messageHandler) {
        m_transport = transport;
        m_messageHandler = messageHandler;
    }

    /** The log that session traffic goes to (at level FINE). */
    public static Logger getTrafficLog() {
        return TRAFFIC;
    }

    public AbstractConnection getTransport() {
        return m_transport;
    }

    public MessageHandler getMessageHandler() {
        return m_messageHandler;
    }

    public boolean isConnected() {
        return m_transport.isConnected();
    }

    public LogonState getLogonState() {
        return m_logonState;
    }

    public boolean isLoggedOn() {
        // Both conditions must hold, because the state stays LOGGEDON after a drop and only the
        // transport knows whether it is still connected.
        return m_logonState == LogonState.LOGGEDON && isConnected();
    }

    /** True while the session, logged on before, waits to connect again after a drop. */
    public boolean isReconnecting() {
        // Example: after a logon, a dropped socket with reconnect enabled gives true; the same
        // drop with reconnect disabled gives false, and before the first logon the result is
        // false.
        return m_logonState == LogonState.LOGGEDON && !isConnected() && m_transport.isReconnectEnabled();
    }

    /**
     * Reads the session messages from the start of the session on and then sends the logon with
     * the heartbeat interval in seconds.
     */
    public void logon(int heartbeatSeconds) {
        // The reader is installed before the logon is queued, so the server's answer cannot arrive
        // before something is reading it.
        m_transport.setSessionReader(new LogonDispatcher(this));
        m_transport.runWhenSessionStarted(new LogonTask(this, heartbeatSeconds));
    }

    public void send(String message) throws IOException {
        // The message is logged before the write, so it shows in the traffic log even when
        // writeLine then throws.
        logMessage("fix_out", TRAFFIC, "C: ", message);
        m_transport.writeLine(message);
    }

    /** Runs the task each time the server accepts the logon (the farm connections need the session logged on). */
    public void addLogonTask(Runnable task) {
        m_logonTasks.add(task);
    }

    /**
     * Hands each session message of the type to the listener: the type is the MsgType (tag 35),
     * for a user message "U" followed by its code (tag 6040), e.g. the account lines.
     */
    public void addMessageListener(String type, java.util.function.Consumer<String> listener) {
        // computeIfAbsent creates the list atomically, so two threads registering the first
        // listener of a type share one list; a listener registered twice is called twice.
        m_listeners.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Hands the message to the listeners of its type (under the shared ArrayUtils lock); false when none takes that type. */
    public boolean dispatch(String type, String message) {
        List<java.util.function.Consumer<String>> listeners = m_listeners.get(type);
        // False tells the caller that nobody took this type, so the caller can handle it another
        // way.
        if (listeners == null || listeners.isEmpty()) {
            return false;
        }
        // Every listener runs under the lock shared through ArrayUtils, so dispatches from
        // different threads are serialised with all other code that takes that lock, and a slow
        // listener holds up all of them.
        synchronized (jutils.ArrayUtils.getLock()) {
            for (java.util.function.Consumer<String> listener : listeners) {
                listener.accept(message);
            }
        }
        return true;
    }

    /** The server accepted the logon. */
    public void onLogon(String message) {
        // The state is set before the tasks run, so a task that checks isLoggedOn sees the session
        // logged on; the tasks run on the caller's thread in the order they were added, and an
        // exception in one stops the rest.
        m_logonState = LogonState.LOGGEDON;
        AppLogger.info("Order session logged on");
        for (Runnable task : m_logonTasks) {
            task.run();
        }
    }

    public void logMessage(String direction, Logger log, String prefix, String message) {
        // The check avoids building the log string when FINE is off.
        if (log.isLoggable(Level.FINE)) {
            log.fine(direction + " " + prefix + message);
        }
    }

    private final SiteListNotifier m_siteListNotifier = new SiteListNotifier();

    /** Who hears the backup sites the server lists for the session (the backup-site monitor). */
    public SiteListNotifier getSiteListNotifier() {
        return m_siteListNotifier;
    }

    /**
     * Keeps the listeners for backup-site lists in a copy-on-write list, so a listener can remove
     * itself while fire is running.
     */
    public static final class SiteListNotifier {
        private final java.util.List<obtator.jconnection.SiteListListener> m_listeners = new java.util.concurrent.CopyOnWriteArrayList<obtator.jconnection.SiteListListener>();

        public void addListener(obtator.jconnection.SiteListListener listener) {
            m_listeners.add(listener);
        }

        public void removeListener(obtator.jconnection.SiteListListener listener) {
            m_listeners.remove(listener);
        }

        /** The server listed the backup sites of the session: each listener is told. */
        public void fire(java.util.List<obtator.jconnection.ConnectionConfig> sites, obtator.jconnection.ConnectionConfig baseHost) {
            // Listeners are called on the caller's thread in the order they were added; an
            // exception in one stops the remaining ones.
            for (obtator.jconnection.SiteListListener listener : m_listeners) {
                listener.onSiteListReceived(sites, baseHost);
            }
        }
    }
}
