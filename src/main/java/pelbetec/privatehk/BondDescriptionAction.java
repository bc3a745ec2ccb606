/*
 * Splits the parameters line at ";" and writes the first part as the description and the second as
 * the display name of the selected contract's definition. It then tells the market data of the
 * change.
 */
package pelbetec.privatehk;

import elrelin.ContractDefinition;
import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jutils.ArrayUtils;
import pelbetec.selection.SelectionLookup;

/**
 * Sets the bond description and short description (bond_desc;short_desc) of the selected contract.
 */
class BondDescriptionAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    BondDescriptionAction(SimulationMgr owner, String label) {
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
        // nullToEmpty keeps an empty line from failing; "A;B;C" uses only A and B, while a line
        // without ";" gives one part and prints the format.
        String[] parts = ArrayUtils.nullToEmpty(getParams()).split(";");
        ContractDefinition definition = contract.getDefinition();
        if (parts.length < 2 || definition == null) {
            output().println("Format: bond_desc;short_desc");
            return;
        }
        // Both parts are trimmed, so "Bond 2030 ; B30" stores "Bond 2030" and "B30".
        definition.setDescription(parts[0].trim());
        // guess: the short description is the name shown in the ticker column
        definition.setDisplayName(parts[1].trim());
        // fireChanged tells the contract's market data listeners that the definition changed.
        contract.getMarketData().fireChanged();
        output().println("Bond descriptions set for " + contract.getSymbol());
    }
}
