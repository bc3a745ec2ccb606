/*
 * A connection to the server that MiscUrls configures, authenticated as the MISC_URLS type.
 * onConnected records the start time and installs an AuthDispatcher as the socket reader, with
 * null credentials and a listener that ignores every event. runRequest connects on a new thread
 * through MiscUrlsRequestTask once the server is configured. runDisconnect runs
 * MiscUrlsDisconnectTask.
 */
package obtator.trader.common.url;

import javax.swing.SwingUtilities;

import obtator.teltelio.AuthDispatcher;
import obtator.teltelio.AuthenticationHandler;
import obtator.jclient.login.LoginCredentials;
import obtator.jconnection.AbstractConnection;
import obtator.jconnection.ServerConnection;
import obtator.jutils.AppLogger;
import obtator.jutils.ThreadNames;

class MiscUrlsConnection extends AbstractConnection {
    @Override
    public AuthenticationHandler.AuthenticationType getAuthenticationType() { return AuthenticationHandler.AuthenticationType.MISC_URLS; }

    /** When the connection last came up; 0 before it has. */
    private long connectedSince;

    public MiscUrlsConnection() { super(ServerConnection.create(MiscUrls.getServerConfig())); }

    @Override
    public long getElapsedTime() { return this.connectedSince == 0 ? 0 : System.currentTimeMillis() - this.connectedSince; }

    @Override
    public void onConnected() {
        this.connectedSince = System.currentTimeMillis();
        setDescription("MISC URLs");
        AuthDispatcher initiator = new AuthDispatcher(this, new NoOpConnectionListener(null), new LoginCredentials(null, null));
        AppLogger.log("Sending MiscUrls request");
        setSocketReader(initiator);
    }

    /**
     * The lock covers only the check and the thread start. connect runs later on the new thread,
     * outside the lock.
     */
    private synchronized void requestMiscUrls() {
        if (!getServer().isConfigured()) return;
        new ThreadNames(new MiscUrlsRequestTask(this), "MiscUlrsRequester").start();
    }

    private void disconnectMiscUrls() {
        final Runnable miscUrlsDropper = new MiscUrlsDisconnectTask(this);
        // On the Swing event thread the task runs on a new thread, and runs inline as well when
        // ServerUrl.skipSiteCheck is set. Off the event thread it runs inline only.
        if (SwingUtilities.isEventDispatchThread()) {
            new ThreadNames(miscUrlsDropper, "MiscUlrsDisconnector").start();
            if (!ServerUrl.skipSiteCheck) return;
        }
        miscUrlsDropper.run();
    }

    /**
     * Package-level static entry points that reach the private request and disconnect methods.
     */
    static void runDisconnect(final MiscUrlsConnection s) { s.disconnectMiscUrls(); }

    static void runRequest(final MiscUrlsConnection s) { s.requestMiscUrls(); }

}
