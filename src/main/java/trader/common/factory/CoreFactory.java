package trader.common.factory;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * The core of the application's assembly: one instance a session, reachable through instance(),
 * that the windows and services of the program are made and found through, and that runs the
 * application-wide chores (refreshing the pages on screen).
 */
public class CoreFactory {

    /**
     * Global switch read at the start of many factory methods; false in normal runs (the
     * components turn it over in debug mode).
     */
    public static boolean flag;

    private static volatile CoreFactory s_instance;

    private final ClientApp client;

    /** Makes the factory of the session and makes it the one instance() returns. */
    public CoreFactory(ClientApp client) {
        this.client = client;
        s_instance = this;
    }

    /** The factory of the running session, or null before one is made. */
    public static CoreFactory instance() {
        return s_instance;
    }

    public ClientApp getClient() {
        return this.client;
    }



    /** Paints the pages on screen again, on the event thread. */
    public void refreshPages() {
        ArrayUtils.invokeLater(new PageRefreshTask(this));
    }
}
