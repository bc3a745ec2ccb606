/*
 * Action behind the info popup's link: on each click it reads the location the owning
 * InfoMouseListener holds at that moment and opens the help topic named by its code.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jhelp.HelpManager;

/**
 * The "more info" link of a location's info popup: opens the help topic of the location.
 */
class InfoLinkAction extends AbstractAction {
    final InfoMouseListener owner;

    InfoLinkAction(InfoMouseListener owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // guess: the help topic of a location is its code
        HelpManager.getInstance().showTopic(owner.location.getCode());
    }
}
