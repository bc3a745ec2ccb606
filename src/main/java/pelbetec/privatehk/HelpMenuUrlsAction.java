/*
 * Builds a SampleData message from "6549=" plus the label, gives it to the app's processMessage
 * and logs the text sent.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.SampleData;

import pelbetec.HotkeyException;

class HelpMenuUrlsAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    HelpMenuUrlsAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) throws HotkeyException {
        // The label becomes the value of tag 6549 in a one-field message; for example, label "x"
        // gives "6549=x".
        String invokeText = "6549=" + getLabel();
        // The app comes from getApp(); the session passed to perform is not used.
        getApp().processMessage(new SampleData(invokeText));

        // the program's help menu keeps no URL items to list afterwards
        getHandler().log("Help menu URLs sent: " + invokeText);
    }
}
