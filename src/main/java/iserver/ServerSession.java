/*
 * Singleton holding the window group manager a hosting server shares. The field is untyped and
 * volatile, so a value set on one thread is seen by readers on all others.
 */
package iserver;

/**
 * The session of the server instance client code runs in, with the objects a hosting server
 * shares with it. A standalone client has none of them (callers then keep their own): the window
 * group manager (a feature.group.WindowGroupManager) is kept as given and returned as the type the
 * caller asks for, so this package needs no window classes.
 */
public final class ServerSession {

    private static final ServerSession INSTANCE = new ServerSession();

    private volatile Object m_windowGroupManager;

    private ServerSession() {
    }

    public static ServerSession getInstance() {
        return INSTANCE;
    }

    /** The window group manager the hosting server shares, or null when it shares none. */
    @SuppressWarnings("unchecked")
    public <T> T getWindowGroupManager() {
        // Unchecked cast to the caller's target type; a mismatch shows up as a ClassCastException
        // where the result is assigned.
        return (T) m_windowGroupManager;
    }

    /** Set by a hosting server with the window group manager its sessions share. */
    public void setWindowGroupManager(Object manager) {
        m_windowGroupManager = manager;
    }
}
