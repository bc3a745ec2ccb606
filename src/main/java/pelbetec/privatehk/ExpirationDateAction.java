/*
 * Writes the trimmed parameters line, without checking its format, as the expiry of every selected
 * contract that has a definition, printing one line per contract changed. An empty line prints an
 * example and changes nothing. When no selected row qualifies, a prompt is printed instead.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import jutils.ArrayUtils;

import pelbetec.selection.SelectionState;

/**
 * Gives the selected contracts the expiry of the parameters line (yyyyMMdd HH:mm, in the
 * exchange's time zone) as their full expiry.
 * Format guessed from the label: yyyyMMdd HH:mm.
 */
class ExpirationDateAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    ExpirationDateAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        if (ArrayUtils.isEmpty(getParams())) {
            output().println("Example: 20251219 16:00");
            return;
        }
        String maturity = getParams().trim();
        int count = 0;
        for (SelectionState state : getSelectionStates(source)) {
            Contract2 contract = state.getTicker();
            // Rows without a ticker or without a definition are skipped silently and are not
            // counted.
            if (contract != null && contract.getDefinition() != null) {
                contract.getDefinition().setExpiry(maturity);
                output().println(contract.getSymbol() + ": expiry " + maturity);
                count++;
            }
        }
        if (count == 0) {
            output().println("Please select valid ticker rows on a page");
        }
    }
}
