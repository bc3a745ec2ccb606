/*
 * Simulates a DMM guideline violation on the contract of the selected row. The last price comes
 * from the parameters line, or stays at the current last when that line is empty. The market data
 * is then flagged with a major violation whose tooltip carries the price and a wall-clock time
 * stamp, and listeners are told through fireChanged. A missing selection or an unparsable price
 * only prints a message and changes nothing.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketData;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionLookup;

/**
 * Gives the selected contract a last price (the parameters line, else its current last) that
 * violates the DMM guideline, with the current time in the violation text, and tells the
 * listeners of its market data.
 * Format guessed from the label: [last price].
 */
class DmmLastViolationAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    DmmLastViolationAction(SimulationMgr owner, String label) {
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
            MarketData marketData = contract.getMarketData();
            // An empty parameters line keeps the current last, so only the flag and tooltip
            // change; "12.5" sets 12.5, and text like "abc" throws NumberFormatException before
            // any field is written.
            double last = ArrayUtils.isEmpty(getParams()) ? marketData.getLast() : Double.parseDouble(getParams().trim());
            String ts = new SimpleDateFormat("HH:mm:ss").format(new Date());
            marketData.setLast(last);
            marketData.getDmmData().setMajorViolation(true);
            marketData.getDmmData().setViolationToolTip("Last " + last + " ts=" + ts);
            // Fired once after all three updates, so listeners see the price, the flag and the
            // tooltip together.
            marketData.fireChanged();
            output().println("Last " + last + " with violation (ts=" + ts + ") for " + contract.getSymbol());
        } catch (NumberFormatException e) {
            output().println("Error: " + e.getMessage());
        }
    }
}
