/*
 * Parses two percentages from the parameters line into a map keyed by INSIDER_ID and
 * INSTITUTIONAL_ID, and sends them through SimulationMgr.simulateMiscStats for the selected
 * contract.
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
 * Sends the insider and institutional interest (insider%;institutional%) of the selected contract as misc stats.
 */
class InsiderInstitutionalInterestAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /** The misc stats ids of the interests (guess: next to torlerel.MiscStatsIds' ids). */
    static final int INSIDER_ID = 212;
    static final int INSTITUTIONAL_ID = 213;

    InsiderInstitutionalInterestAction(SimulationMgr owner, String label) {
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
        // A null line becomes empty, and splitting it yields one empty part, so parsing fails and
        // the format hint is shown.
        String[] parts = ArrayUtils.nullToEmpty(getParams()).split(";");
        try {
            // Insertion order is kept, so the insider value is sent and printed first.
            Map<Integer, Number> values = new LinkedHashMap<Integer, Number>();
            values.put(INSIDER_ID, Float.valueOf(parts[0].trim()));
            // With only one value, parts[1] throws an index exception; the broad catch turns it
            // into the format hint. Values after the second are ignored.
            values.put(INSTITUTIONAL_ID, Float.valueOf(parts[1].trim()));
            SimulationMgr.simulateMiscStats(contract, values);
            output().println("Insider/institutional interest sent for " + contract.getSymbol() + ": " + values);
        } catch (Exception e) {
            output().println("Format: insider%;institutional%, e.g. 1.5;72.3");
        }
    }
}
