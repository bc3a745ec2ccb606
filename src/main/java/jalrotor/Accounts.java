/*
 * Lists the session's account codes from the client application's account specs and checks a saved
 * code against them. Both methods read the session again at each call, so nothing is cached
 * between calls.
 */
package jalrotor;

import java.util.ArrayList;
import java.util.List;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

/**
 * The accounts of the session by their codes, as pages and account choosers name them.
 */
public final class Accounts {
    private Accounts() {
    }

    /** The codes of the session's accounts, in the order the session added them; none before the session. */
    public static List<String> getAll() {
        // A new list is built on every call, so callers get their own; it stays empty while no
        // ClientApp instance exists.
        List<String> codes = new ArrayList<String>();
        ClientApp app = ClientApp.getInstance();
        if (app != null) {
            for (AccountSpec spec : app.getAccountSpecs()) {
                codes.add(spec.getAccount());
            }
        }
        return codes;
    }

    /**
     * The session's account of a saved code; null when the session has no account of that code,
     * so a restored page follows the current account.
     */
    public static String resolve(String code) {
        // A null code gives null without reading the session; otherwise the whole list is rebuilt
        // for this one lookup.
        return code != null && getAll().contains(code) ? code : null;
    }
}
