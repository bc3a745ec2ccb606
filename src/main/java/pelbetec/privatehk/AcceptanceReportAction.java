/*
 * Looks up the contract selected for the source component and asks it to resolve itself. The
 * answer is handled by an AcceptanceListener built with this action. Without a selection the
 * action only prints a hint.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;

import pelbetec.selection.SelectionLookup;

/**
 * Asks for the selected contract as the contract definitions know it and logs the answer: the
 * contract as ACCEPTED, or the reason as REJECTED.
 * Asking the contract itself (Contract2.resolve) for the answer is a guess.
 */
class AcceptanceReportAction extends PrivateHotkeyAction {

    AcceptanceReportAction(String label) {
        super(label);
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        // perform logs nothing after this call; the listener built here handles whatever answer
        // comes back.
        contract.resolve(new AcceptanceListener(this));
    }
}
