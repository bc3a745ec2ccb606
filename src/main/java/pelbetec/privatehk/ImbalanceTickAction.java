/*
 * Looks up the contract selected in the source component and parses the parameters line. It writes
 * the imbalance, and an optional price, into the MarketRecord of every KeepAlivePreference. It
 * then fires one change on the contract's MarketData. A missing selection, an empty line or a
 * non-numeric value only prints a message.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketData;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketRecord;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionLookup;

/**
 * Gives the selected contract the auction imbalance (and, when given, the auction price) of the
 * parameters line, as the imbalance tick does, in each of its market detail sets, and tells the
 * listeners of its market data.
 * Format guessed from the label: imbalance[;auction price].
 */
class ImbalanceTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ImbalanceTickAction(SimulationMgr owner, String label) {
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
        // With no parameters nothing changes; only the usage example is printed.
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Example (imbalance[;auction price]): -2500;101.25");
            return;
        }
        String[] values = getParams().split(";");
        try {
            // The imbalance is parsed before any record is touched, so a bad first value changes
            // nothing.
            int imbalance = Integer.parseInt(values[0].trim());
            MarketData marketData = contract.getMarketData();
            // For "-2500;101.25", each preference's record gets imbalance -2500 and price 101.25;
            // values after the second are ignored.
            for (KeepAlivePreference preference : KeepAlivePreference.values()) {
                MarketRecord record = marketData.forPreference(preference);
                record.setImbalance(imbalance);
                if (values.length > 1) {
                    // A bad price fails after the first record's imbalance is set, so records can
                    // be left partly updated, and fireChanged is skipped.
                    record.setPrice(Double.parseDouble(values[1].trim()));
                }
            }
            // Fired once, after all records are written, so listeners see one combined change.
            marketData.fireChanged();
            output().println("Imbalance " + getParams().trim() + " for " + contract.getSymbol());
        } catch (NumberFormatException e) {
            output().println("Error: " + e.getMessage());
        }
    }
}
