/*
 * Writes the VOLATILITY_HALT attribute on the selected contract's details and mirrors the flag
 * onto its definition when there is one. A change is fired on the contract's market data only
 * after both writes.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderDetails;
import pelbetec.selection.SelectionLookup;

/**
 * Halts trading of the selected contract for volatility, or resumes it.
 */
class VolatilityHaltAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    static final String VOLATILITY_HALT = "volatilityHalt";

    VolatilityHaltAction(SimulationMgr owner, String label) {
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
        OrderDetails details = contract.getDetails();
        // halted is true when the details lack the attribute; the printed message follows the
        // value written.
        boolean halted = !details.hasAttribute(VOLATILITY_HALT);
        details.setAttribute(VOLATILITY_HALT, halted);
        if (contract.getDefinition() != null) {
            contract.getDefinition().setHalted(halted);
        }
        contract.getMarketData().fireChanged();
        output().println(contract.getSymbol() + (halted ? ": volatility halt" : ": trading resumed"));
    }
}
