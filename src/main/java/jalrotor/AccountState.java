/*
 * Static readiness check that callers can poll before building account windows or applying account
 * settings.
 */
package jalrotor;

import jclient.ClientApp;

/**
 * Whether the session's accounts are known yet (the account windows and their settings wait for them).
 */
public final class AccountState {
    private AccountState() {
    }

    /** A session is running and the server has named its accounts. */
    public static boolean isReady() {
        ClientApp app = ClientApp.getInstance();
        // A missing application counts as not ready; that is checked before the account list is
        // read.
        return app != null && !app.getAccountSpecs().isEmpty();
    }
}
