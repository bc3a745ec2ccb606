/*
 * Toggles the major violation flag of the selected contract's DMM data, stamps a tooltip with the
 * current date, and fires a market data change.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketData;
import jclient.record.DmmData;
import pelbetec.selection.SelectionLookup;

/**
 * Puts a primary market maker record (guideline and violation flags) on the selected contract's market data.
 */
class PmmRecordAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    PmmRecordAction(SimulationMgr owner, String label) {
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
        MarketData data = contract.getMarketData();
        DmmData dmm = data.getDmmData();
        // Each press flips the flag, so two presses restore the value it had before.
        dmm.setMajorViolation(!dmm.isMajorViolation());
        // The date makes each tooltip differ, showing when the record was simulated.
        dmm.setViolationToolTip("PMM record simulated " + new java.util.Date());
        // Fired after both setters, so listeners see the flag and tooltip together.
        data.fireChanged();
        output().println("PMM record simulated for " + contract.getSymbol() + ", major violation " + dmm.isMajorViolation());
    }
}
