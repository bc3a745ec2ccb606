/*
 * Flips the halted flag on the selected contract's definition and prints the state read back
 * afterwards; a missing selection or definition only prints a prompt.
 */
package pelbetec.privatehk;

import java.awt.Component;

import elrelin.ContractDefinition;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

/**
 * Halts trading of the selected contract, or resumes it when it is halted: the halted flag of its
 * definition is switched.
 * What it does is read from the label alone (a guess).
 */
class HaltResumeTradingAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    HaltResumeTradingAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        // A missing contract and a contract without a definition both end in the same null check
        // below.
        ContractDefinition definition = contract == null ? null : contract.getDefinition();
        if (definition == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        definition.setHalted(!definition.isHalted());
        // isHalted is read again after the write, so the message reports the stored state.
        output().println(contract.getSymbol() + (definition.isHalted() ? ": trading halted" : ": trading resumed"));
    }
}
