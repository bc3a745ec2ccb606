/*
 * Parses id=value entries from the parameters line into an ordered map and sends it as misc stats
 * of the selected contract. EPS, P/E and beta become Float and every other id Integer. All entries
 * are parsed before anything is sent, so one bad entry sends nothing.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.Contract2;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionLookup;

import torlerel.MiscStatsIds;

/**
 * Feeds misc stats to the selected contract: the parameters line holds entries id=value separated
 * by ';', with the ids of MiscStatsIds (EPS, P/E and beta, 207-209, take decimals).
 */
class MiscDataAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    MiscDataAction(SimulationMgr owner, String label) {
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
            output().println("Example: 201=5000000;205=120000;207=2.35");
            return;
        }
        try {
            Map<Integer, Number> values = new LinkedHashMap<Integer, Number>();
            for (String entry : getParams().split(";")) {
                int n = entry.indexOf('=');
                // Entries without '=' or with an empty id, for example "abc" or "=5", are skipped
                // silently.
                if (n <= 0) {
                    continue;
                }
                // A non-numeric id throws NumberFormatException, which the broad catch prints.
                Integer id = Integer.valueOf(entry.substring(0, n).trim());
                String value = entry.substring(n + 1).trim();
                boolean decimal = id.equals(MiscStatsIds.epsId) || id.equals(MiscStatsIds.peRatioId) || id.equals(MiscStatsIds.betaId);
                // "201=5000000;207=2.35" gives {201=5000000, 207=2.35}. "201=2.5" fails, since 201
                // is not a decimal id. A repeated id keeps its first position but takes the later
                // value.
                values.put(id, decimal ? (Number) Float.valueOf(value) : (Number) Integer.valueOf(value));
            }
            // If no entry had '=', an empty map is still sent.
            SimulationMgr.simulateMiscStats(contract, values);
            output().println("Misc stats sent for " + contract.getSymbol() + ": " + values);
        } catch (Exception e) {
            output().println("Error: " + e.getMessage());
        }
    }
}
