/*
 * Gatekeeper for account-wide actions, judged from the session's current state.
 */
package jalrotor;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

/** Checks on the session's account before account-wide actions. */
public class AccountChecks {
    /** The session may close all positions of its account: orders can be entered for one chosen account. */
    // guess: "all accounts" (an advisor's whole book) is left to the close-all right
    public static boolean isAllowed() {
        ClientApp app = ClientApp.getInstance();
        AccountSpec spec = app.currentAccountSpec();
        // All three must hold. Short-circuit order means isAllAccounts is only reached for a spec
        // that isEmpty has already rejected as empty.
        return app.isOrderEntryEnabled() && !AccountSpec.isEmpty(spec) && !spec.isAllAccounts();
    }
}
