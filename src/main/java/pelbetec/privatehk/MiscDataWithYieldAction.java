/*
 * Parses id=value entries like MiscDataAction, but picks Float or Integer by whether the value
 * contains '.', not by id. It then sends the map as misc stats of the selected contract.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Sends misc stats with a yield to the selected contract (id=value;..., the yield as a decimal).
 */
class MiscDataWithYieldAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** The misc stats id of the yield (guess: next to torlerel.MiscStatsIds' ids). */
    static final int YIELD_ID = 211;

    MiscDataWithYieldAction(SimulationMgr owner, String label) {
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
        if (ArrayUtils.isEmpty(getParams())) {
            // With an empty line nothing is sent, and the example uses YIELD_ID as its id.
            output().println("Example: 201=5000000;" + YIELD_ID + "=4.25");
            return;
        }
        try {
            Map<Integer, Number> values = new LinkedHashMap<Integer, Number>();
            for (String entry : getParams().split(";")) {
                int n = entry.indexOf('=');
                // Entries lacking '=' or with an empty id are skipped.
                if (n > 0) {
                    String value = entry.substring(n + 1).trim();
                    // "211=4.25" stores Float 4.25 and "211=4" stores Integer 4; "1e3", having no
                    // '.', fails as an Integer. Any parse failure aborts before anything is sent.
                    values.put(Integer.valueOf(entry.substring(0, n).trim()), value.contains(".") ? (Number) Float.valueOf(value) : (Number) Integer.valueOf(value));
                }
            }
            // An empty map is still sent when no entry had '='.
            SimulationMgr.simulateMiscStats(contract, values);
            output().println("Misc stats with yield sent for " + contract.getSymbol() + ": " + values);
        } catch (Exception e) {
            output().println("Error: " + e.getMessage());
        }
    }
}
