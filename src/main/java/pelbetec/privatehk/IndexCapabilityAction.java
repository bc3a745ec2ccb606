/*
 * Reads the letters C and N from the parameters line, turns them into capability bits, and hands
 * them for the selected contract's conid to the session's index capability manager.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;
import torlerel.IndexCapability;

/**
 * Sets the index capability of the selected contract: C calculated, N native, CN both.
 */
class IndexCapabilityAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** The capability flags (guess: no file gives their values). */
    static final int CALCULATED = 1;
    static final int NATIVE = 2;

    IndexCapabilityAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        // A null line becomes empty, and upper-casing lets "cn" work like "CN".
        String params = ArrayUtils.nullToEmpty(getParams()).trim().toUpperCase();
        // The letters may appear anywhere and in any order: "NC" gives 1 | 2 = 3, "c" gives 1, and
        // other characters are ignored.
        int flags = (params.contains("C") ? CALCULATED : 0) | (params.contains("N") ? NATIVE : 0);
        // Zero means neither letter was found, for example "X" or an empty line, and nothing is
        // set.
        if (flags == 0) {
            output().println("Use C=calculated, N=native, or CN=both");
            return;
        }
        app.getServices().getIndexCapabilityManager().setCapability(contract.getConid(), new IndexCapability(flags));
        // The echo shows the upper-cased input as typed, not the flags derived from it.
        output().println("Index capability " + params + " set for " + contract.getSymbol());
    }
}
