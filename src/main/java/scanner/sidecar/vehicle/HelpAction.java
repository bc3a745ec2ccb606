/*
 * Button action for a template editor section: the label supplies the button text and the button
 * config its icon, and a press opens the help topic named by the section title's text.
 */
package scanner.sidecar.vehicle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import jhelp.HelpManager;

import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * The help button of a template editor section: opens the help topic named after the section.
 */
class HelpAction extends AbstractAction {
    final SectionPanel owner;

    HelpAction(SectionPanel owner, ActionGroup label, ButtonConfig icon) {
        super(label.text(), icon.getIcon());
        this.owner = owner;
    }

    /**
     * Requires the owner's title component to be a JLabel; any other component makes the cast
     * throw ClassCastException.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // guess: the section's title is its help topic
        HelpManager.getInstance().showTopic(((javax.swing.JLabel) owner.getTitleComponent()).getText());
    }
}
