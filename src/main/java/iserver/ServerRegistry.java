/*
 * Holds the one ServerInstance created when the class loads; current always returns that same
 * object, and this class never makes another.
 */
package iserver;

/**
 * Where client code finds the server instance it runs in. A standalone client has one instance of
 * its own, which shares nothing; a hosting server hands its shared objects to that instance.
 */
public final class ServerRegistry {

    private static final ServerInstance CURRENT = new ServerInstance();

    private ServerRegistry() {
    }

    public static ServerInstance current() {
        return CURRENT;
    }
}
