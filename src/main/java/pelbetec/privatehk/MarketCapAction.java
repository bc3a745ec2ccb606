/*
 * Parses a whole number from the parameters line and sends it as the market cap misc stat of the
 * selected contract.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.Collections;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

import torlerel.MiscStatsIds;

/**
 * Sets the market cap of the selected contract to the value of the parameters line, through the
 * misc stats generic tick.
 */
class MarketCapAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    MarketCapAction(SimulationMgr owner, String label) {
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
        try {
            // String.valueOf turns a null line into "null", which fails to parse like any
            // non-numeric text. Only int values fit, so anything above 2147483647 is rejected.
            int marketCap = Integer.parseInt(String.valueOf(getParams()).trim());
            // A one-entry map keyed by MiscStatsIds.marketCapId; "5000000" sends
            // {marketCapId=5000000}.
            SimulationMgr.simulateMiscStats(contract, Collections.<Integer, Number>singletonMap(MiscStatsIds.marketCapId, marketCap));
            output().println("Market cap of " + contract.getSymbol() + " set to " + marketCap);
        } catch (Exception e) {
            output().println("Enter the market cap as a whole number: " + e.getMessage());
        }
    }
}
